// Stands for kotlin's string concatenation helper in decompiled code (StringBuilder appends of each part): concat.
package unnamed;

public final class Texts extends Strings {
}
