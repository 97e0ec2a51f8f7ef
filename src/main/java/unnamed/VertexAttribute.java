/*
 * Describes one vertex attribute by name, component count and index, and derives its GL component
 * type from the count. A size of 4 becomes normalized unsigned bytes, and any other size becomes
 * unnormalized floats. Equality goes through matches, and the hash mixes the size shift, the index
 * and the name.
 */
package unnamed;

public final class VertexAttribute {

	public int cache;

	public final int size;
	public final String name;
	public final int index;
	public final int componentType;
	public final boolean normalized;
	public final int sizeShift;

	public VertexAttribute(String name, int size, int index) {
		int type = 5126; // GL30.GL_FLOAT;
		boolean normalized = false;

		if (size == 4) {
			type = 5121; // GL30.GL_UNSIGNED_BYTE;
			normalized = true;
		}

		this.size = size;
		this.index = index;
		this.componentType = type;
		this.normalized = normalized;
		this.name = name;

		// Counts the trailing zero bits of size: 4 gives 2, 3 gives 0 and 0 gives 32.
		this.sizeShift = Integer.numberOfTrailingZeros(this.size);
	}

	/** @return whether the other attribute has the same size, index, type, normalization and name. **/
	public final boolean matches(VertexAttribute other) {
        if (other == null)
            return false;
        return size == other.size && index == other.index && componentType == other.componentType
                && normalized == other.normalized && name.equals(other.name);
	}

	@Override
	public final boolean equals(Object o) {
        return o instanceof VertexAttribute && matches((VertexAttribute) o);
	}

	@Override
	public final int hashCode() {
        // Hashes a subset of the fields that matches compares, so equal attributes always get
        // equal hashes. componentType and normalized are fixed by size, so leaving them out loses
        // nothing; two attributes with sizes 3 and 1 share a shift of 0.
        int result = this.sizeShift << 8;
        result = 541 * result + this.index;
        result = 541 * result + this.name.hashCode();
        return result;
	}

}
