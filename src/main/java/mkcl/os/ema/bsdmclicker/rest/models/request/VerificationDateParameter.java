/*
 * Wraps one learner id, set at construction and changeable through the setter.
 */
package mkcl.os.ema.bsdmclicker.rest.models.request;

public class VerificationDateParameter
{
    private String learnerId;

    public VerificationDateParameter(String learnerId)
    {
        this.learnerId = learnerId;
    }

    public String getLearnerId()
    {
        return learnerId;
    }

    public void setLearnerId(String learnerId)
    {
        this.learnerId = learnerId;
    }
}
