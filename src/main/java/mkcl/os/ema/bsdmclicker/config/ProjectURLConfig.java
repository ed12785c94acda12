package mkcl.os.ema.bsdmclicker.config;

public class ProjectURLConfig 
{
	public static String BASE_IP ="";
	public static String BASE_URL ="http://10.4.0.64:4337/o/";
	public static final String PORT="4337";

	/**
	 * Built once when the class loads, so a later change to BASE_IP does not update it.
	 */
	public static String CDN_URL = "http://"+BASE_IP+":8080";
}
