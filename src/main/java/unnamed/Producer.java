// Stands for kotlin.jvm.functions.Function0 (the view-model lazies' store/factory/owner producers).
package unnamed;

public interface Producer extends kotlin.jvm.functions.Function0 {
}
