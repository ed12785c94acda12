package mkcl.os.ema.bsdmclicker.config;

public class ProjectURLConfig 
{
	public static final String PORT="4337";
	/**
	 * The classroom server's address, from the system property "clicker.server.ip".
	 */
	public static String BASE_IP = System.getProperty("clicker.server.ip", "10.4.0.64");
	public static String BASE_URL ="http://"+BASE_IP+":"+PORT+"/o/";

	/**
	 * Built once when the class loads, so a later change to BASE_IP does not update it.
	 */
	public static String CDN_URL = "http://"+BASE_IP+":8080";
}
