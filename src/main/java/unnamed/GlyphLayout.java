/*
 * Lays out a character range of bitmap-font text into pooled lines of glyphs with per-glyph x
 * advances, optionally word-wrapping them to a target width and aligning them. setText cuts the
 * text at each newline into a run and turns each run into glyphs and advances. When wrapping is
 * on, it splits the line, then measures every line and shifts it for alignment. Lines come from
 * the static linePool and return to it on reset or when a wrap leaves one empty.
 */
package unnamed;

public final class GlyphLayout implements ObjectPool.Poolable {
    /**
     * Shared by every GlyphLayout; reset and setText obtain and free GlyphLine objects here
     * instead of allocating them.
     */
    public static final SyncPool linePool;

    /**
     * Laid-out lines in the order they were produced; each stays owned by this layout until reset
     * frees it to linePool.
     */
    public final ObjectArray<GlyphLine> lines;
    /**
     * Flat int pairs; setText writes the pair (0, packed value of its color argument) into slots 0
     * and 1 after reset empties it.
     */
    public final IntArray wrapBreaks;
    /**
     * Largest xOffset plus width over all lines, measured before alignment shifts are applied.
     */
    public float totalWidth;
    /**
     * Absolute vertical distance covered by line steps plus fontData.i; for an empty range it is
     * just fontData.i.
     */
    public float height;
    /**
     * Glyphs kept in lines: it grows by each run's glyph count and shrinks by the whitespace
     * glyphs a wrap drops.
     */
    public int glyphCount;

    public GlyphLayout() {
        this.lines = new ObjectArray<>(1, true);
        this.wrapBreaks = new IntArray(2, 0);
    }

    @Override
    public final void reset() {
        // freeAll hands the lines back first; clearing the list afterwards stops this layout from
        // still referencing objects the pool may hand out again.
        ObjectPool pool = linePool;
        ObjectArray<GlyphLine> objectArrayVar = this.lines;
        pool.freeAll(objectArrayVar);
        objectArrayVar.clear();
        this.wrapBreaks.size = 0;
        this.glyphCount = 0;
        this.totalWidth = 0.0f;
        this.height = 0.0f;
    }

    /**
     * Rebuilds the layout for characters 0 up to, but not including, rangeStart of seq. In units,
     * flag 8 skips alignment and flag 1 centres instead of right-aligning; cms turns on wrapping
     * at targetWidth. Each '\n' ends a run and moves y by one line step, and '\r' is skipped. A
     * character without a glyph uses fontData.p, or is dropped when that is null.
     */
    public final void setText(BitmapFont font, CharSequence seq, int rangeStart, Matrix2 color, float targetWidth, int units, boolean cms) {
        reset();
        com.badlogic.gdx.graphics.g2d.freetype.a.a_2 fontData = font.data;
        // An empty range yields no lines, zero width and height fontData.i.
        if (rangeStart == 0) {
            this.height = fontData.i;
            return;
        }
        if (cms) {
            // The wrap width is floored at three times fontData.q; the floored value is also used
            // for alignment below.
            targetWidth = Math.max(targetWidth, fontData.q * 3.0f);
        }
        // Append the pair (0, packed value), growing the backing array if needed
        int packedValue = color.packed();
        IntArray breaks = this.wrapBreaks;
        int[] breakItems = breaks.items;
        int breakCount = breaks.size;
        if (breakCount + 1 >= breakItems.length) {
            breakItems = breaks.resize(Math.max(8, (int) (breakCount * 1.75f)));
        }
        int slot = breaks.size;
        breakItems[slot] = 0;
        breakItems[slot + 1] = packedValue;
        breaks.size = slot + 2;
        // Added to y once per newline and once per wrapped line.
        float lineHeight = fontData.l;
        ObjectArray<GlyphLine> lines = this.lines;
        // index scans for the next newline and runStart marks where the current run began; line is
        // the open line that runs join, and lastGlyph supplies kerning for a run's first glyph.
        int index = 0;
        int runStart = 0;
        boolean textEnded = false;
        GlyphLine line = null;
        float y = 0.0f;
        BitmapFont.Glyph lastGlyph = null;
        while (true) {
            int next;
            boolean newline;
            // Reaching the range end closes the last run; once runStart also equals the end (the
            // run just closed, or the text ended in '\n'), layout is finished.
            if (index == rangeStart) {
                if (runStart == rangeStart) {
                    // All runs are laid out: measure the lines, then apply the alignment
                    this.height = Math.abs(y) + fontData.i;
                    Object[] lineItems = lines.items;
                    int lineCount = lines.size;
                    float maxWidth = 0.0f;
                    for (int k = 0; k < lineCount; k++) {
                        GlyphLine glyphLine = (GlyphLine) lineItems[k];
                        float[] advances = glyphLine.positions.items;
                        // x starts at the first glyph's pen position and each step adds the next
                        // advance; after the last glyph the trailing entry brings x to that
                        // glyph's right edge.
                        float x = glyphLine.xOffset + advances[0];
                        ObjectArray glyphs = glyphLine.glyphs;
                        Object[] glyphItems = glyphs.items;
                        int glyphTotal = glyphs.size;
                        int glyphIndex = 0;
                        float maxEnd = 0.0f;
                        while (glyphIndex < glyphTotal) {
                            maxEnd = Math.max(maxEnd, getAdvance((BitmapFont.Glyph) glyphItems[glyphIndex], fontData) + x);
                            glyphIndex++;
                            x += advances[glyphIndex];
                        }
                        // Takes the larger of the pen end and the furthest glyph right edge; width
                        // is measured from xOffset.
                        float right = Math.max(x, maxEnd);
                        float xOffset = glyphLine.xOffset;
                        glyphLine.width = right - xOffset;
                        maxWidth = Math.max(maxWidth, xOffset + glyphLine.width);
                    }
                    this.totalWidth = maxWidth;
                    // Flag 8 leaves lines in place; otherwise flag 1 centres each line in
                    // targetWidth and its absence right-aligns it.
                    if ((units & 8) == 0) {
                        boolean center = (units & 1) != 0;
                        Object[] alignItems = lines.items;
                        int alignCount = lines.size;
                        for (int k = 0; k < alignCount; k++) {
                            GlyphLine glyphLine = (GlyphLine) alignItems[k];
                            float xOffset = glyphLine.xOffset;
                            float width = glyphLine.width;
                            glyphLine.xOffset = xOffset + (center ? (targetWidth - width) * 0.5f : targetWidth - width);
                        }
                    }
                    return;
                }
                // next stays at the end, so the following pass sees runStart equal to rangeStart
                // and finishes.
                next = index;
                textEnded = true;
                newline = false;
            } else {
                next = index + 1;
                // Characters other than newline just extend the current run.
                if (seq.charAt(index) != '\n') {
                    index = next;
                    continue;
                }
                newline = true;
            }

            ObjectPool pool = linePool;
            // Each run starts as a fresh pooled line at the current y; it either becomes the open
            // line, or is merged into it and freed.
            GlyphLine run = (GlyphLine) pool.obtain();
            run.xOffset = 0.0f;
            run.yOffset = y;
            int runLength = index - runStart;
            boolean capacityOk = true;
            if (runLength != 0) {
                float scale = fontData.m;
                ObjectArray<BitmapFont.Glyph> glyphs = run.glyphs;
                FloatArray2 positions = run.positions;
                // positions gets one entry per glyph plus a trailing one: the first glyph's
                // offset, the advance into each later glyph, then the last glyph's right extent.
                glyphs.ensureCapacity(runLength);
                int additional = runLength + 1;
                if (additional >= 0) {
                    int needed = positions.size + additional;
                    if (needed > positions.items.length) {
                        // Grows to the largest of 8, the needed size and 1.75 times the current
                        // size, keeping the existing entries.
                        int capacity = Math.max(Math.max(8, needed), (int) (positions.size * 1.75f));
                        float[] grown = new float[capacity];
                        System.arraycopy(positions.items, 0, grown, 0, Math.min(positions.size, capacity));
                        positions.items = grown;
                    }
                    int i = runStart;
                    BitmapFont.Glyph previous = lastGlyph;
                    while (true) {
                        int nextIndex = i + 1;
                        char ch = seq.charAt(i);
                        // Carriage returns add neither a glyph nor an advance.
                        if (ch != '\r') {
                            BitmapFont.Glyph glyph = fontData.e(ch);
                            if (glyph != null || (glyph = fontData.p) != null) {
                                glyphs.add(glyph);
                                float advance;
                                if (previous == null) {
                                    // A first glyph with no previous glyph is shifted left by its
                                    // own scaled xoffset.
                                    advance = -glyph.xoffset * scale - 0.0f;
                                } else {
                                    int xadvance = previous.xadvance;
                                    byte[][] kerning = previous.kerning;
                                    byte[] page;
                                    byte kern;
                                    // Kerning is a table of 512-entry pages: ch >>> 9 picks the
                                    // page and ch & 0x1ff the entry, so 'A' (65) is page 0, entry
                                    // 65. A missing table or page gives 0.
                                    if (kerning != null && (page = kerning[ch >>> 9]) != null) {
                                        kern = page[ch & 0x1ff];
                                    } else {
                                        kern = 0;
                                    }
                                    // Example: previous xadvance 10, kern -2 and scale 0.5 give an
                                    // advance of 4.
                                    advance = (xadvance + kern) * scale;
                                }
                                positions.add(advance);
                                previous = glyph;
                            }
                        }
                        // After the run's last character, the trailing entry stores the last
                        // glyph's scaled width plus xoffset; when previous is null, no trailing
                        // entry is added.
                        if (nextIndex >= index) {
                            if (previous != null) {
                                positions.add((previous.width + previous.xoffset) * scale - 0.0f);
                            }
                            break;
                        }
                        i = nextIndex;
                    }
                } else {
                    positions.getClass();
                    ArgumentChecks.throwIllegalArgument(MessageBuilder2.concat(additional, "additionalCapacity must be >= 0: "));
                    capacityOk = false;
                }
            }
            if (capacityOk && fontData.v) {
                fontData.v = false;
                throw null;
            }

            ObjectArray<BitmapFont.Glyph> runGlyphs = run.glyphs;
            int runSize = runGlyphs.size;
            // Counted before any wrap; the wrap code subtracts the whitespace it drops.
            this.glyphCount += runSize;
            if (runSize == 0) {
                // A run with no glyphs (an empty line, or only '\r' and unmapped characters) goes
                // back to the pool without adding a line; y still moves for its newline below.
                pool.free(run);
            } else if (line == null) {
                // The first run of a line becomes the open line and stays in lines.
                lines.add(run);
                line = run;
            } else {
                // Append the run to the current line, replacing the line's trailing width entry
                ObjectArray<BitmapFont.Glyph> lineGlyphs = line.glyphs;
                lineGlyphs.getClass();
                lineGlyphs.addAll(runGlyphs.size, runGlyphs.items);
                FloatArray2 linePositions = line.positions;
                int positionCount = linePositions.size;
                if (positionCount > 0) {
                    positionCount--;
                    linePositions.size = positionCount;
                }
                FloatArray2 runPositions = run.positions;
                linePositions.addAll(runPositions.items, 0, runPositions.size);
                pool.free(run);
            }

            if (line != null) {
                if (!newline && !textEnded) {
                    lastGlyph = line.glyphs.peek();
                } else {
                    // At a newline or the text end the line is closed: its trailing entry is
                    // rewritten to the last glyph's right extent, and kerning does not carry into
                    // the next run.
                    updateLastRunWidth(fontData, line);
                    lastGlyph = null;
                }
                // Wrapping only looks at closed lines that have glyphs.
                if (cms && line.glyphs.size != 0 && (newline || textEnded)) {
                    FloatArray2 advances = line.positions;
                    if (advances.size == 0) {
                        CrashlyticsAnalyticsListener.fail("Array is empty.");
                        return;
                    }
                    float first = advances.items[0];
                    // x is the pen position of glyph 1; glyph 0 is never tested against the width.
                    float x = advances.second() + first;
                    for (int i = 2; i < line.positions.size; i++) {
                        ObjectArray<BitmapFont.Glyph> lineGlyphs = line.glyphs;
                        int wrapIndex = i - 1;
                        // Glyph i-1 fits when its right edge, with a 0.0001 tolerance, is within
                        // targetWidth; then x moves on to glyph i's pen position.
                        if (getAdvance(lineGlyphs.get(wrapIndex), fontData) + x - 0.0001f <= targetWidth) {
                            x += line.positions.items[i];
                        } else {
                            // Prefer breaking right after the last whitespace before the overflowing glyph
                            Object[] glyphItems = line.glyphs.items;
                            int breakIndex;
                            if (!BitmapFont.GlyphChars.isWhitespace((char) ((BitmapFont.Glyph) glyphItems[wrapIndex]).id)) {
                                breakIndex = 0;
                                for (int j = wrapIndex; j > 0; j--) {
                                    if (BitmapFont.GlyphChars.isWhitespace((char) ((BitmapFont.Glyph) glyphItems[j]).id)) {
                                        breakIndex = j + 1;
                                        break;
                                    }
                                }
                            } else {
                                breakIndex = wrapIndex;
                            }
                            // With no earlier whitespace breakIndex is 0, and while xOffset is 0
                            // the line breaks at the overflowing glyph itself.
                            if ((breakIndex != 0 || line.xOffset != 0.0f) && breakIndex < line.glyphs.size) {
                                wrapIndex = breakIndex;
                            }
                            ObjectArray<BitmapFont.Glyph> glyphsToSplit = line.glyphs;
                            int glyphTotal = glyphsToSplit.size;
                            FloatArray2 positionsToSplit = line.positions;
                            int firstEnd;
                            // firstEnd backs up over whitespace before the break and wrapIndex
                            // skips whitespace after it, so those spaces belong to neither line.
                            // Example: 'ab cd' overflowing at 'c' (index 3) gives breakIndex 3,
                            // firstEnd 2 and wrapIndex 3, which splits into 'ab' and 'cd'.
                            for (firstEnd = wrapIndex; firstEnd > 0 && BitmapFont.GlyphChars.isWhitespace((char) glyphsToSplit.get(firstEnd - 1).id); firstEnd--) {
                            }
                            for (; wrapIndex < glyphTotal && BitmapFont.GlyphChars.isWhitespace((char) glyphsToSplit.get(wrapIndex).id); wrapIndex++) {
                            }
                            GlyphLine nextLine;
                            if (wrapIndex < glyphTotal) {
                                // The tail keeps the original glyph and position arrays while the
                                // head fills the new line's empty ones, so only the head is
                                // copied.
                                nextLine = (GlyphLine) pool.obtain();
                                ObjectArray<BitmapFont.Glyph> headGlyphs = nextLine.glyphs;
                                headGlyphs.getClass();
                                if (firstEnd > glyphsToSplit.size) {
                                    throw new IllegalArgumentException(CrashReportEnqueueCallback.joinWithInt(firstEnd, "start + count must be <= size: 0 + ", " <= ").append(glyphsToSplit.size).toString());
                                }
                                headGlyphs.addAll(firstEnd, glyphsToSplit.items);
                                glyphsToSplit.removeUpTo(wrapIndex - 1);
                                line.glyphs = headGlyphs;
                                nextLine.glyphs = glyphsToSplit;
                                FloatArray2 headPositions = nextLine.positions;
                                // The head keeps firstEnd + 1 position entries (p0 to p2 for
                                // 'ab'); its last one is turned into a trailing width by
                                // updateLastRunWidth below.
                                int headCount = firstEnd + 1;
                                headPositions.getClass();
                                if (0 + headCount > positionsToSplit.size) {
                                    throw new IllegalArgumentException(RangeMessages.format(0, headCount, "offset + length must be <= size: ", " + ", " <= ").append(positionsToSplit.size).toString());
                                }
                                headPositions.addAll(positionsToSplit.items, 0, headCount);
                                int positionCount = positionsToSplit.size;
                                if (wrapIndex >= positionCount) {
                                    StringBuilder builder = CrashReportEnqueueCallback.joinWithInt(wrapIndex, "end can't be >= size: ", " >= ");
                                    StringBuilderUtils.failWith(positionsToSplit.size, builder);
                                    return;
                                }
                                if (1 > wrapIndex) {
                                    ObjectFactory.fail(MessageBuilder2.concat(wrapIndex, "start can't be > end: 1 > "));
                                    return;
                                }
                                float[] splitItems = positionsToSplit.items;
                                int tailStart = wrapIndex + 1;
                                // Tail positions keep slot 0 and take the entries after wrapIndex,
                                // one per later tail glyph plus the trailing one; for 'ab cd' that
                                // gives slot 0, p4 and p5.
                                System.arraycopy(splitItems, tailStart, splitItems, 1, positionCount - tailStart);
                                positionsToSplit.size = positionCount - wrapIndex;
                                float[] tailItems = positionsToSplit.items;
                                if (glyphsToSplit.size == 0) {
                                    CrashlyticsAnalyticsListener.fail("Array is empty.");
                                    return;
                                }
                                BitmapFont.Glyph firstGlyph = (BitmapFont.Glyph) glyphsToSplit.items[0];
                                firstGlyph.getClass();
                                // Slot 0 becomes the same first-glyph offset a new run would get.
                                tailItems[0] = -firstGlyph.xoffset * fontData.m - 0.0f;
                                line.positions = headPositions;
                                nextLine.positions = positionsToSplit;
                                // Glyphs in neither part are the dropped whitespace, which is 1
                                // for 'ab cd'.
                                int removed = glyphTotal - line.glyphs.size - nextLine.glyphs.size;
                                this.glyphCount -= removed;
                            } else {
                                // Only whitespace follows the break, so the line is trimmed to its
                                // head and no new line starts.
                                glyphsToSplit.truncate(firstEnd);
                                int newSize = firstEnd + 1;
                                if (newSize >= 0) {
                                    if (positionsToSplit.size > newSize) {
                                        positionsToSplit.size = newSize;
                                    }
                                } else {
                                    positionsToSplit.getClass();
                                    ArgumentChecks.throwIllegalArgument(MessageBuilder2.concat(newSize, "newSize must be >= 0: "));
                                }
                                // wrapIndex now equals the old glyph count, so this is the number
                                // of trailing glyphs cut off.
                                int removed = wrapIndex - firstEnd;
                                if (removed > 0) {
                                    this.glyphCount -= removed;
                                }
                                nextLine = null;
                            }
                            // A head with no glyphs is freed and popped from lines; otherwise its
                            // trailing entry is fixed up.
                            if (firstEnd == 0) {
                                pool.free(line);
                                lines.pop();
                            } else {
                                updateLastRunWidth(fontData, line);
                            }
                            if (nextLine == null) {
                                line = null;
                                break;
                            }
                            // The tail becomes the open line one line step further on, and is
                            // scanned again from its glyph 1 because the loop raises i to 2.
                            lines.add(nextLine);
                            y += lineHeight;
                            nextLine.xOffset = 0.0f;
                            nextLine.yOffset = y;
                            FloatArray2 nextPositions = nextLine.positions;
                            if (nextPositions.size == 0) {
                                CrashlyticsAnalyticsListener.fail("Array is empty.");
                                return;
                            }
                            float nextFirst = nextPositions.items[0];
                            x = nextPositions.second() + nextFirst;
                            line = nextLine;
                            i = 1;
                        }
                    }
                }
            }

            // A newline moves y by one line step even for an empty line, and closes the open line
            // so the next run starts a new one.
            if (newline) {
                if (index == runStart) {
                    line = null;
                    lastGlyph = null;
                    y = lineHeight * 1.0f + y;
                } else {
                    y += lineHeight;
                    line = null;
                    lastGlyph = null;
                }
            }
            index = next;
            runStart = index;
        }
    }

    @Override
    public final String toString() {
        // Gives an empty string with no lines; otherwise width 'x' height, then one row per
        // GlyphLine, with the last newline trimmed.
        if (this.lines.size == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder(128);
        sb.append(this.totalWidth);
        sb.append('x');
        sb.append(this.height);
        sb.append('\n');
        ObjectArray<GlyphLine> lines = this.lines;
        int i = lines.size;
        for (int i2 = 0; i2 < i; i2++) {
            sb.append(lines.get(i2).toString());
            sb.append('\n');
        }
        sb.setLength(sb.length() - 1);
        return sb.toString();
    }

    static {
        SyncPool<GlyphLine> pool = new SyncPool<GlyphLine>(new ObjectFactory());
        linePool = pool;
    }

    /**
     * Scaled right extent of a glyph from its pen position; width 12, xoffset 1 and scale 0.5 give
     * 6.5.
     */
    public static float getAdvance(BitmapFont.Glyph glyph, com.badlogic.gdx.graphics.g2d.freetype.a.a_2 fontData) {
        glyph.getClass();
        int representationWidth = glyph.width;
        int i = glyph.xoffset;
        float scaleFactor = fontData.m;
        return (representationWidth + i) * scaleFactor - 0.0f;
    }

    /**
     * Overwrites the line's last position entry with its last glyph's right extent; the line must
     * hold at least one glyph and one position entry.
     */
    public static void updateLastRunWidth(com.badlogic.gdx.graphics.g2d.freetype.a.a_2 fontData, GlyphLine glyphLine) {
        BitmapFont.Glyph lastGlyph = glyphLine.glyphs.peek();
        lastGlyph.getClass();
        FloatArray2 positions = glyphLine.positions;
        int i = positions.size;
        positions.items[i - 1] = (((float) (lastGlyph.width + lastGlyph.xoffset)) * fontData.m) - 0.0f;
    }

    /**
     * One laid-out line: glyphs in order, positions normally holding glyphs.size + 1 x values as
     * built by setText, plus xOffset, yOffset and width set by the layout.
     */
    public static final class GlyphLine implements ObjectPool.Poolable {
        public float xOffset;
        public float yOffset;
        public float width;
        public ObjectArray<BitmapFont.Glyph> glyphs;
        public FloatArray2 positions;

        public GlyphLine() {
            this.glyphs = new ObjectArray<>();
            FloatArray2 floatArray2 = new FloatArray2();
            floatArray2.items = new float[16];
            this.positions = floatArray2;
        }

        @Override
        public final void reset() {
            // Only the arrays are emptied; setText sets xOffset and yOffset again after each
            // obtain, and width during measurement.
            this.glyphs.clear();
            this.positions.size = 0;
        }

        @Override
        public final String toString() {
            // Prints glyph ids as chars, followed by xOffset, yOffset and width.
            StringBuilder sb = new StringBuilder(this.glyphs.size + 32);
            ObjectArray<BitmapFont.Glyph> objectArray = this.glyphs;
            int i = objectArray.size;
            for (int i2 = 0; i2 < i; i2++) {
                BitmapFont.Glyph glyph = objectArray.get(i2);
                sb.append((char) glyph.id);
            }
            sb.append(", ");
            sb.append(this.xOffset);
            sb.append(", ");
            sb.append(this.yOffset);
            sb.append(", ");
            sb.append(this.width);
            return sb.toString();
        }
    }
}
