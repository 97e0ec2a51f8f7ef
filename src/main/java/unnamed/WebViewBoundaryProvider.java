/*
 * Declares access to the supported WebView feature names and to a webkit-to-compat converter.
 */
package unnamed;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public interface WebViewBoundaryProvider {
   String[] getSupportedFeatures();

   WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
