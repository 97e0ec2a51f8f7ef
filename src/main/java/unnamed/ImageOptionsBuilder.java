// Stands for com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder; the bitmapConfig field is its setBitmapConfig.
package unnamed;

public class ImageOptionsBuilder extends DecodeOptionsBuilder {
}
