/*
 * Turns a value into a JSON string. The static block builds one shared base config, l. Each
 * constructor derives a serialization config in h and a reader config in k from l, clearing
 * alphabetical property sorting in both. d() opens a generator through c(), writes the value
 * through b(), returns the buffered text and hands its char array back for reuse. Configs are
 * replaced with modified copies rather than changed in place.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.text.DateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public final class kb2 extends za2 implements Serializable {
    public static final jn l;
    public final x02 g;
    public z23 h;
    public final qo j;
    public final gh0 i;
    public zi0 k;

    static {
        // The introspector is set up once here and reaches every instance through l.
        nk1 introspector = new nk1();
        introspector.g = new mp1<>(48, 48);
        introspector.h = true;
        // Built once when the class loads and shared by all instances. The constructor copies it
        // when it needs a different part.
        l = new jn(null, introspector, xi3.i, r93.s, Locale.getDefault(), om.b, new mf0.a());
    }

    public kb2() {
        super(0);
        new ConcurrentHashMap<>(64, 0.6F, 2);
        this.g = new x02(this);
        aa3 subtypeResolver = new aa3(18, false);
        px2 rootNames = new px2();
        xk1[] emptyTypes = xi3.h;
        s63 mixIns = new s63(0);
        vn defaultIntrospector = new vn();
        jn config = l;
        // A freshly created vn can never be the stored one, so this branch always runs. Each
        // instance therefore gets its own config holding its own vn, with every other part copied
        // from l.
        if (config.h != defaultIntrospector) {
            Object marker = jn.n;
            nk1 introspector = config.i;
            xi3 typeFactory = config.g;
            DateFormat dateFormat = config.k;
            Locale locale = config.l;
            nm variant = config.m;
            mf0.a accessorNaming = config.j;
            config = new jn(defaultIntrospector, introspector, typeFactory, dateFormat, locale, variant, accessorNaming);
        }
        ym1.b inclusion = ym1.b.k;
        q10 basicClassIntrospector = new q10();
        int handlerCount = m62.g;
        wy[] handlers = new wy[m62.g];
        xy coercion = new xy();
        // Both configs are built from the same subtype resolver, mix-ins, root names and
        // introspector, so serialization and reading agree on these.
        this.h = new z23(config, subtypeResolver, mixIns, rootNames, basicClassIntrospector);
        this.k = new zi0(config, subtypeResolver, mixIns, rootNames, basicClassIntrospector, coercion);
        w02 sortProperties = w02.SORT_PROPERTIES_ALPHABETICALLY;
        // Runs only when sorting is enabled. Configs are not modified; a copy carrying the new
        // flags replaces the old one.
        if (this.h.h(sortProperties)) {
            z23 serializationConfig = this.h;
            w02[] disabled = {sortProperties};
            long flags = serializationConfig.g;
            // Clears the feature's bit. With flags 0b1011 and bit 0b0010, ~bit & flags gives
            // 0b1001. If the value is unchanged, the old object is kept.
            long newFlags = ~disabled[0].h & flags;
            if (newFlags != flags) {
                int extraFlags = serializationConfig.r;
                serializationConfig = new z23(serializationConfig, newFlags, extraFlags);
            }
            this.h = serializationConfig;
            zi0 readerConfig = this.k;
            w02[] disabledForReader = {sortProperties};
            long readerFlags = readerConfig.g;
            // The same bit clearing on the reader config, which carries its extra flags in q
            // rather than r.
            long newReaderFlags = ~disabledForReader[0].h & readerFlags;
            if (newReaderFlags != readerFlags) {
                int extraReaderFlags = readerConfig.q;
                readerConfig = new zi0(readerConfig, newReaderFlags, extraReaderFlags);
            }
            this.k = readerConfig;
        }
        // i and j are set once here. a() combines them with a config for each write.
        this.i = new gh0.a();
        int defaultFlags = jo.l;
        int defaultFlagsAgain = jo.l;
        new dg0.a();
        new HashMap<>(8);
        int min = Math.min(64, 500);
        new ConcurrentHashMap<>(min, 0.8F, 4);
        this.j = qo.n;
    }

    /**
     * Builds a new gh0.a from the prototype in i, the given config and j on every call, so the
     * config passed in always takes effect.
     */
    public final gh0.a a(z23 config) {
        gh0.a factory = (gh0.a) this.i;
        factory.getClass();
        return new gh0.a(factory, config, this.j);
    }

    /**
     * Returns the written text. Any failure, checked or not, reaches the caller unwrapped through
     * rethrow.
     */
    public final String d(Serializable value) {
        try {
            // Each call writes into its own g13, so output from separate calls is never mixed.
            g13 writer = new g13(this.g.a());
            try {
                b(c(writer), value);
            } catch (mn1 e) {
                throw e;
            } catch (IOException e) {
                throw new dn1(null, hm0.b("Unexpected IOException (of type ", e.getClass().getName(), "): ", jx.g(e)));
            }
            de3 buffer = writer.g;
            // The text is read out before the buffer is reset below.
            String result = buffer.c();
            // Resets positions and drops any collected segments, so the buffer holds no content
            // afterwards.
            buffer.b = -1;
            buffer.g = 0;
            buffer.i = null;
            if (buffer.d) {
                buffer.d = false;
                buffer.c.clear();
                buffer.e = 0;
                buffer.g = 0;
            }
            dr recycler = buffer.a;
            if (recycler != null) {
                char[] chars = buffer.f;
                if (chars != null) {
                    buffer.f = null;
                    // Hands the char array back to the recycler in slot 2, then nulls the field so
                    // the array cannot be handed back twice.
                    recycler.b.set(2, chars);
                }
            }
            return result;
        } catch (Throwable thrown) {
            // Rethrows checked and unchecked throwables alike, keeping their original type.
            throw rethrow(thrown);
        }
    }

    /**
     * Writes value using the writer from a(h), then closes the generator. When CLOSE_CLOSEABLE is
     * on and value is Closeable, the value is closed first, before the generator.
     */
    public final void b(gt3 generator, Serializable value) throws IOException {
        b33 closeCloseable = b33.CLOSE_CLOSEABLE;
        z23 config = this.h;
        // Both conditions must hold. Otherwise the plain path below writes without closing the
        // value.
        if (config.j(closeCloseable) && value instanceof Closeable) {
            Closeable closeable = (Closeable) value;
            Throwable failure;
            // A break out of this block means a step failed. A successful run returns from inside
            // the block.
            write:
            {
                try {
                    a(config).A(generator, value);
                } catch (Exception e) {
                    failure = e;
                    break write;
                }
                try {
                    closeable.close();
                } catch (Exception e) {
                    failure = e;
                    // Nulled because its close already failed, so the cleanup below does not close
                    // it again.
                    closeable = null;
                    break write;
                }
                generator.close();
                return;
            }
            Annotation[] noAnnotations = jx.a;
            generator.s0(pm1.a.AUTO_CLOSE_JSON_CONTENT);
            try {
                generator.close();
            } catch (Exception e) {
                // Errors raised during cleanup are attached as suppressed to the first failure,
                // which stays the one reported.
                failure.addSuppressed(e);
            }
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Exception e) {
                    failure.addSuppressed(e);
                }
            }
            // IOException is thrown as is. Every other failure goes to jx.u and then j0.g.
            if (failure instanceof IOException) {
                throw (IOException) failure;
            }
            jx.u(failure);
            j0.g(failure);
            return;
        }
        try {
            a(config).A(generator, value);
        } catch (Exception e) {
            Annotation[] noAnnotations = jx.a;
            generator.s0(pm1.a.AUTO_CLOSE_JSON_CONTENT);
            try {
                generator.close();
            } catch (Exception e1) {
                e.addSuppressed(e1);
            }
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            jx.u(e);
            j0.g(e);
            return;
        }
        // Reached only after a successful write.
        generator.close();
    }

    /**
     * Creates the generator for out from the settings of factory g. It then copies the output
     * features from the serialization config in h onto the generator.
     */
    public final gt3 c(g13 out) {
        lm1 factory = this.g;
        factory.getClass();
        y20 context = new y20(true, out);
        af1 ioContext = new af1(factory.a(), context);
        gt3 generator = new gt3(ioContext, factory.h, factory.i, out, factory.k);
        e33 separator = factory.j;
        // Sets the separator only when the factory's differs from the default lm1.n.
        if (separator != lm1.n) {
            generator.o = separator;
        }
        z23 config = this.h;
        config.getClass();
        b33 indentOutput = b33.INDENT_OUTPUT;
        int features = config.r;
        // Applies the config's printer only when INDENT_OUTPUT is set and the generator has no
        // printer yet. A ri1 printer is replaced by whatever its i() returns.
        if ((indentOutput.h & features) != 0 && generator.g == null) {
            ej2 printer = config.q;
            if (printer instanceof ri1) {
                printer = ((ri1) printer).i();
            }
            if (printer != null) {
                generator.g = printer;
            }
        }
        // Only WRITE_BIGDECIMAL_AS_PLAIN is carried over. If it is off, the generator's features
        // stay untouched.
        boolean plain = (b33.WRITE_BIGDECIMAL_AS_PLAIN.h & features) != 0;
        if (plain) {
            int mask = plain ? pm1.a.WRITE_BIGDECIMAL_AS_PLAIN.h : 0;
            int oldFeatures = generator.h;
            // Masked update: bits in mask take the new value and the rest keep the old one. Since
            // the new value is mask itself, this just sets the bit. For example, old 0b0100 with
            // mask 0b0001 gives 0b0101.
            int newFeatures = mask & mask | ~mask & oldFeatures;
            // changed holds the bits that flipped. Zero means the bit was already set, so nothing
            // below runs.
            int changed = oldFeatures ^ newFeatures;
            if (changed != 0) {
                generator.h = newFeatures;
                // The dependent fields are recomputed only when a flipped bit falls inside l61.k.
                if ((l61.k & changed) != 0) {
                    generator.i = pm1.a.WRITE_NUMBERS_AS_STRINGS.a(newFeatures);
                    pm1.a escapeNonAscii = pm1.a.ESCAPE_NON_ASCII;
                    if (escapeNonAscii.a(changed)) {
                        if (escapeNonAscii.a(newFeatures)) {
                            // 127 is the last 7-bit ASCII code and is set while ESCAPE_NON_ASCII
                            // is on; otherwise the value is 0.
                            generator.n = 127;
                        } else {
                            generator.n = 0;
                        }
                    }
                    pm1.a strictDuplicates = pm1.a.STRICT_DUPLICATE_DETECTION;
                    if (strictDuplicates.a(changed)) {
                        boolean enabled = strictDuplicates.a(newFeatures);
                        qo1 writeContext = generator.j;
                        // Enabling duplicate detection attaches a bn0 only if none is present.
                        // Disabling it removes the bn0.
                        if (enabled) {
                            if (writeContext.d == null) {
                                writeContext.d = new bn0(generator);
                                generator.j = writeContext;
                            }
                        } else {
                            writeContext.d = null;
                            generator.j = writeContext;
                        }
                    }
                }
                // p is true exactly when QUOTE_FIELD_NAMES is off in the new features.
                generator.p = !pm1.a.QUOTE_FIELD_NAMES.a(newFeatures);
            }
        }
        return generator;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
