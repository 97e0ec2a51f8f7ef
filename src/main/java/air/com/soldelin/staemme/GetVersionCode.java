/*
 * Prints the fixed version string 2.5.2 to standard output.
 */
package air.com.soldelin.staemme;

public class GetVersionCode {
	public static void main(String[] args) {
		System.out.println("2.5.2");
	}
}
