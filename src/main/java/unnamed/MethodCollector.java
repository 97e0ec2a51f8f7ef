/*
 * Builds a map from MethodSignature to MethodEntry for the instance methods of a class, and merges
 * in annotations found on the same signature elsewhere in a hierarchy. collectMethods first runs
 * collectInheritedMethods for intf, which adds annotation-only entries with no Method. It then
 * walks the declared methods of type, filling those entries or adding new ones. The caller owns
 * the LinkedHashMap, so iteration order follows the first sighting of each signature. Both passes
 * drop methods that isCollectable rejects.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class MethodCollector extends MemberCollectorBase {
    public final ClassInspector.Lookup binder;
    /**
     * When true, a later declaration of an existing signature merges its annotations into the
     * entry; collectInheritedMethods merges whatever this flag says.
     */
    public final boolean mergeAnnotations;

    public MethodCollector(AnnotationInspector context, ClassInspector.Lookup binder, boolean mergeAnnotations) {
        super(context);
        // Without an inspector the lookup is not kept
        if (context == null) {
            binder = null;
        }
        this.binder = binder;
        this.mergeAnnotations = mergeAnnotations;
    }

    // Only non-static, non-synthetic, non-bridge methods with at most two parameters are collected
    public static boolean isCollectable(Method method) {
        return !Modifier.isStatic(method.getModifiers()) && !method.isSynthetic() && !method.isBridge() && method.getParameterTypes().length <= 2;
    }

    public final void collectMethods(TypeContext owner, Class type, LinkedHashMap methods, Class intf) {
        AnnotationSet annotations;
        // The inherited pass runs first so its annotation-only entries exist before type's own
        // declarations are matched against them.
        if (intf != null) {
            collectInheritedMethods(owner, type, methods, intf);
        }
        if (type != null) {
            for (Method method : ReflectionUtils.getDeclaredMethodsOf(type)) {
                if (isCollectable(method)) {
                    MethodSignature methodSignature = new MethodSignature(method);
                    MethodEntry methodEntry = (MethodEntry) methods.get(methodSignature);
                    // A new signature reads its declared annotations only when an inspector is
                    // present.
                    if (methodEntry == null) {
                        AnnotationInspector inspector = (AnnotationInspector) this.inspector;
                        if (inspector == null) {
                            annotations = ((AnnotationSet.Defaults) null).empty;
                        } else {
                            annotations = collectAnnotations(method.getDeclaredAnnotations());
                        }
                        methods.put(methodSignature, new MethodEntry(owner, method, annotations));
                    } else {
                        if (this.mergeAnnotations) {
                            methodEntry.annotations = addAnnotations(methodEntry.annotations, method.getDeclaredAnnotations());
                        }
                        Method method2 = methodEntry.method;
                        // An entry from the inherited pass has no method; the first declaration
                        // found fills it and keeps the entry's existing owner.
                        if (method2 == null) {
                            methodEntry.method = method;
                        } else if (Modifier.isAbstract(method2.getModifiers()) && !Modifier.isAbstract(method.getModifiers())) {
                            // A concrete implementation replaces an abstract declaration
                            methodEntry.method = method;
                            // The owner moves with the method, so the entry points at the type
                            // that gave the concrete body; when both are concrete, the first one
                            // found stays.
                            methodEntry.owner = owner;
                        }
                    }
                }
            }
        }
    }

    // Records annotations declared in the hierarchy of intf; entries created here have no method yet
    public final void collectInheritedMethods(TypeContext owner, Class type, LinkedHashMap methods, Class intf) {
        List list;
        if (((AnnotationInspector) this.inspector) != null) {
            Annotation[] annotationArr = ReflectionUtils.NO_ANNOTATIONS;
            // No supertypes are scanned when intf is absent, is type itself, or is Object.
            if (intf == null || intf == type || intf == Object.class) {
                list = Collections.EMPTY_LIST;
            } else {
                ArrayList arrayList = new ArrayList(8);
                // ReflectionUtils.collectSuperTypes fills the list whose classes' declared methods
                // are scanned next.
                ReflectionUtils.collectSuperTypes(intf, type, arrayList);
                list = arrayList;
            }
            Iterator it = list.iterator();
            while (it.hasNext()) {
                for (Method method : ((Class) it.next()).getDeclaredMethods()) {
                    if (isCollectable(method)) {
                        MethodSignature methodSignature = new MethodSignature(method);
                        MethodEntry methodEntry = (MethodEntry) methods.get(methodSignature);
                        Annotation[] declaredAnnotations = method.getDeclaredAnnotations();
                        if (methodEntry == null) {
                            methods.put(methodSignature, new MethodEntry(owner, null, collectAnnotations(declaredAnnotations)));
                        } else {
                            // Annotations are always merged here, whatever mergeAnnotations says.
                            methodEntry.annotations = addAnnotations(methodEntry.annotations, declaredAnnotations);
                        }
                    }
                }
            }
        }
    }

    /**
     * One mutable record per signature; owner and method can be replaced after creation, and
     * method stays null for inherited-only entries until collectMethods finds a declaration.
     */
    public static final class MethodEntry {
        public TypeContext owner;
        public Method method;
        public AnnotationSet annotations;

        public MethodEntry(TypeContext owner, Method method, AnnotationSet annotations) {
            this.owner = owner;
            this.method = method;
            this.annotations = annotations;
        }
    }
}
