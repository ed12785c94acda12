/*
 * Plain holder of a username and an integer input kind, set by the constructor. It has no Gson
 * annotations, so field-based serialization would use the field names as JSON keys.
 */
package mkcl.os.ema.bsdmclicker.rest.models.request;

public class ForgotPasswordParameter
{
    private String username;
    private int typeOfInput;

    public ForgotPasswordParameter(String username, int typeOfInput)
    {
        this.username = username;
        this.typeOfInput = typeOfInput;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public int getTypeOfInput()
    {
        return typeOfInput;
    }

    public void setTypeOfInput(int typeOfInput)
    {
        this.typeOfInput = typeOfInput;
    }
}
