/*
 * Builds annotation sets for reflected methods and constructors, merging a member's declared
 * annotations with those of an optional override member. Reflection results are cached on
 * ReflectionCache entries, so later calls on the same entry reuse them. In the two create methods
 * a null context yields only empty sets. With enabled false, resolveAnnotations gives an empty set
 * and resolveParameterAnnotations the shared EMPTY_SETS. Constructor parameter arrays that
 * reflection reports shorter than the parameter count are shifted for enums and member classes.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class ReflectiveAnnotationResolver extends AnnotationResolver {
    /**
     * Only passed on to each ConstructorProperties built here.
     */
    public final ResolverConfig config;
    public final boolean enabled;
    public ConstructorProperties typeCache;

    public ReflectiveAnnotationResolver(ResolverContext ctxt, ResolverConfig config, boolean enabled) {
        super(ctxt);
        this.config = config;
        this.enabled = enabled;
    }

    public final AnnotationSet resolveAnnotations(ReflectionCache.Entry element, ReflectionCache.Entry overrides) {
        if (this.enabled) {
            // A null cache slot means the annotations are not yet read; they are stored back so
            // later calls skip reflection.
            Annotation[] base = element.annotations;
            if (base == null) {
                base = element.element.getDeclaredAnnotations();
                element.annotations = base;
            }

            // Override annotations are added after the element's own, into the same builder.
            AnnotationSetBuilder annotations = this.newBuilder(base);
            Annotation[] overridesAnnotations;
            if (overrides != null) {
                overridesAnnotations = overrides.annotations;
                if (overridesAnnotations == null) {
                    overridesAnnotations = overrides.element.getDeclaredAnnotations();
                    overrides.annotations = overridesAnnotations;
                }

                annotations = this.addAnnotations(annotations, overridesAnnotations);
            }

            return annotations.build();
        } else {
            return new AnnotationSet();
        }
    }

    /**
     * Builds one set per parameter from an empty entry plus raw[i] and then overrides[i];
     * overrides, when given, must be at least as long as raw.
     */
    public final AnnotationSet[] resolveParameterAnnotations(Annotation[][] raw, Annotation[][] overrides) {
        if (this.enabled) {
            int len = raw.length;
            AnnotationSet[] result = new AnnotationSet[len];

            for(int i = 0; i < len; ++i) {
                AnnotationSetBuilder b = this.addAnnotations(AnnotationSetBuilder.Entry.EMPTY, raw[i]);
                if (overrides != null) {
                    b = this.addAnnotations(b, overrides[i]);
                }

                result[i] = b.build();
            }

            return result;
        } else {
            // This is the shared empty array, whatever the length of raw.
            return EMPTY_SETS;
        }
    }

    public final MethodProperties createMethodProperties(Method method, JavaType type, Method explicit) {
        Class<?>[] rawTypes = method.getParameterTypes();
        int pc = rawTypes.length;
        AnnotationSet[] parameterAnnotations;
        AnnotationSet methodAnnotations;
        AnnotationSet[] explParamAnnotations;
        int i;
        // With no context, no annotations are read at all and each parameter gets its own empty
        // set; explicit is ignored.
        if (this.context == null) {
            methodAnnotations = new AnnotationSet();
            if (pc == 0) {
                parameterAnnotations = EMPTY_SETS;
            } else {
                parameterAnnotations = new AnnotationSet[pc];

                for(i = 0; i < pc; ++i) {
                    parameterAnnotations[i] = new AnnotationSet();
                }
            }

            return new MethodProperties(type, method, methodAnnotations, parameterAnnotations);
        } else if (pc == 0) {
            AnnotationSetBuilder ab = this.newBuilder(method.getDeclaredAnnotations());
            if (explicit != null) {
                ab = this.addAnnotations(ab, explicit.getDeclaredAnnotations());
            }

            methodAnnotations = ab.build();
            return new MethodProperties(type, method, methodAnnotations, EMPTY_SETS);
        } else {
            AnnotationSetBuilder ab = this.newBuilder(method.getDeclaredAnnotations());
            if (explicit != null) {
                ab = this.addAnnotations(ab, explicit.getDeclaredAnnotations());
            }

            methodAnnotations = ab.build();
            Annotation[][] raw = method.getParameterAnnotations();
            Annotation[][] explAnn = explicit == null ? null : explicit.getParameterAnnotations();
            // Parameter sets go through resolveParameterAnnotations, so with enabled false they
            // are EMPTY_SETS even when the method has parameters.
            explParamAnnotations = this.resolveParameterAnnotations(raw, explAnn);
            return new MethodProperties(type, method, methodAnnotations, explParamAnnotations);
        }
    }

    public final ConstructorProperties createConstructorProperties(ReflectionCache.Entry ctor, ReflectionCache.Entry intro) {
        int pc = ctor.parameterCount;
        Constructor<?> c = ctor.element;
        AnnotationSet ctorAnnotations;
        // A negative count marks it as not yet computed; the real count is cached on the entry.
        if (pc < 0) {
            pc = c.getParameterTypes().length;
            ctor.parameterCount = pc;
        }

        if (this.context == null) {
            ctorAnnotations = new AnnotationSet();
            AnnotationSet[] paramAnns;
            if (pc == 0) {
                paramAnns = EMPTY_SETS;
            } else {
                paramAnns = new AnnotationSet[pc];

                for(int i = 0; i < pc; ++i) {
                    paramAnns[i] = new AnnotationSet();
                }
            }

            return new ConstructorProperties(this.config, c, ctorAnnotations, paramAnns);
        } else if (pc == 0) {
            ctorAnnotations = this.resolveAnnotations(ctor, intro);
            return new ConstructorProperties(this.config, c, ctorAnnotations, EMPTY_SETS);
        } else {
            Annotation[][] raw = ctor.parameterAnnotations;
            if (raw == null) {
                raw = c.getParameterAnnotations();
                ctor.parameterAnnotations = raw;
            }

            int annCount = raw.length;
            AnnotationSet[] paramAnns;
            // Reflection can report fewer parameter-annotation arrays than parameters; only the
            // two shapes below are repaired, and any other mismatch throws IllegalStateException.
            if (pc != annCount) {
                paramAnns = null;
                Class<?> decl = c.getDeclaringClass();
                Annotation[] emptyAnnotations = EMPTY_ANNOTATIONS;
                Annotation[][] anns;
                // Enum constructors take two implicit leading parameters, inner class constructors one
                if (Enum.class.isAssignableFrom(decl) && pc == raw.length + 2) {
                    // Example: an enum constructor with 4 parameters and 2 reported arrays copies
                    // them into slots 2 and 3 of a 4-slot array.
                    anns = new Annotation[raw.length + 2][];
                    System.arraycopy(raw, 0, anns, 2, raw.length);
                    // Override annotations from intro are not applied on this path.
                    paramAnns = this.resolveParameterAnnotations(anns, (Annotation[][])null);
                    raw = anns;
                } else if (decl.isMemberClass() && pc == raw.length + 1) {
                    anns = new Annotation[raw.length + 1][];
                    System.arraycopy(raw, 0, anns, 1, raw.length);
                    // Example: a member class constructor with 3 parameters and 2 reported arrays
                    // gets EMPTY_ANNOTATIONS at slot 0 and the reported arrays at slots 1 and 2.
                    anns[0] = EMPTY_ANNOTATIONS;
                    paramAnns = this.resolveParameterAnnotations(anns, (Annotation[][])null);
                    raw = anns;
                }

                if (paramAnns == null) {
                    String actType = String.format("Internal error: constructor for %s has mismatch: %d parameters; %d sets of annotations", c.getDeclaringClass().getName(), pc, raw.length);
                    throw new IllegalStateException(actType);
                }
            } else {
                // The parameter annotations of intro are cached on its entry, the same way as the
                // constructor's own.
                Annotation[][] explicit = null;
                if (intro != null) {
                    explicit = intro.parameterAnnotations;
                    if (explicit == null) {
                        explicit = intro.element.getParameterAnnotations();
                        intro.parameterAnnotations = explicit;
                    }
                }

                paramAnns = this.resolveParameterAnnotations(raw, explicit);
            }

            // Constructor-level annotations are resolved last and merged with those of intro.
            ctorAnnotations = this.resolveAnnotations(ctor, intro);
            return new ConstructorProperties(this.config, c, ctorAnnotations, paramAnns);
        }
    }

}
