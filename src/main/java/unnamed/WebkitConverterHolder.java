/*
 * Wraps a single webkit-to-compat converter in a final field set once at construction.
 */
package unnamed;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class WebkitConverterHolder {

    public final WebkitToCompatConverterBoundaryInterface converter;

    public WebkitConverterHolder(WebkitToCompatConverterBoundaryInterface converter) {
        this.converter = converter;
    }
}
