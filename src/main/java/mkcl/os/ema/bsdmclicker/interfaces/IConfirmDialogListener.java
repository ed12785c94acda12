/*
 * Callback that reports a two-way choice through one boolean argument.
 */
package mkcl.os.ema.bsdmclicker.interfaces;

public interface IConfirmDialogListener
{
    public void onClicked(boolean isYes);
}
