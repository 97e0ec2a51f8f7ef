/*
 * Abstract base storing what identifies a callable reference: receiver, owning class, name,
 * signature and a top-level flag. Subclasses provide computeReflected. getOwnerReflection returns
 * null without an owner, a PackageOwner for top-level references and a class owner otherwise.
 */
package unnamed;

import java.io.Serializable;

public abstract class CallableReference implements KotlinCallable, Serializable {
	public final Object receiver;

	/**
	 * Transient, so it is not serialized and is null after deserialization.
	 */
	public transient KotlinCallable reflected;

	public final Class owner;
	public final String name;
	public final String signature;
	public final boolean topLevel;

	public CallableReference(Object receiver, Class owner, String name, String signature, boolean topLevel) {
		this.receiver = receiver;
		this.owner = owner;
		this.name = name;
		this.signature = signature;
		this.topLevel = topLevel;
	}

	public static final class NoReceiver implements Serializable {
		public static final NoReceiver INSTANCE = new NoReceiver();
		/**
		 * Keeps NoReceiver a singleton: deserialized copies resolve back to INSTANCE.
		 */
		private Object readResolve() {
			return INSTANCE;
		}
	}

	public String getName() {
		return name;
	}

	public OwnerContainer getOwnerReflection() {
		if (owner == null) return null;
		else if (topLevel) {
			ClassUtils.factory.getClass();
			return new PackageOwner(owner);
		} else {
			return ClassUtils.classOf(owner);
		}
	}

	public String getSignature() {
		return signature;
	}

	public abstract KotlinCallable computeReflected();
}
