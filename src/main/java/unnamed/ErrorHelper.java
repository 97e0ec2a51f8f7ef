package unnamed;

/** Stands for the generated view binding's missing-view failure (throws NullPointerException). */
public final class ErrorHelper extends Failures {
}
