/*
 * Immutable value types declared for AutoValue that describe a request template: header, method,
 * URL parts, user agent, response, status code, body and an optional report. The report is a tree
 * of nested value types: reports hold sections, sections hold stats, tags, groups and details, and
 * details hold rows, groups, item records, trees and sets. Only withValues has logic; it rebuilds
 * the template through builders, replacing a few report values and carrying every other property
 * over.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import java.nio.charset.Charset;
import java.util.List;

@AutoValue
public abstract class RequestTemplate {

    /**
     * Resolved once at class load; Charset.forName throws for an unsupported name, but every Java
     * platform must support UTF-8.
     */
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    public abstract Header header();

    public abstract String method();

    public abstract String url();

    public abstract String host();

    public abstract String path();

    public abstract String scheme();

    public abstract String version();

    public abstract String userAgent();

    public abstract Response response();

    public abstract int statusCode();

    public abstract String body();

    public abstract Report report();

    public abstract AutoValueRequestTemplate.Builder toBuilder();

    // Copies this template; an existing report gets the given timestamp, enabled flag and optional label.
    public final AutoValueRequestTemplate withValues(final long timestamp, final boolean enabled, final String label) {
        // Only the report slot of this builder is changed below, so every other property comes
        // from what toBuilder returns.
        AutoValueRequestTemplate.Builder builder = toBuilder();
        // Reads the report field of AutoValueRequestTemplate directly, so calling this on any
        // other subclass throws ClassCastException.
        Report report = ((AutoValueRequestTemplate) this).report;
        // With no report the result is just builder.build(), so withValues(1000L, true, "x") on a
        // report-less template ignores all three arguments.
        if (report != null) {
            AutoValueReport.Builder newBuilder = report.toBuilder();
            newBuilder.timestamp = timestamp;
            newBuilder.enabled = enabled;
            // ORs the bit value 2 into setFlags and leaves any bits already set there as they
            // were.
            newBuilder.setFlags |= 2;
            // A null label keeps the old report's label; a non-null one is wrapped in a new
            // ReportLabelValue.
            if (label != null) {
                newBuilder.label = new ReportLabelValue(label);
            }
            // For example, withValues(1000L, true, null) yields a template whose report has
            // timestamp 1000, enabled true and the old label.
            builder.report = newBuilder.build();
        }
        return builder.build();
    }

    /**
     * Pair type used by the keys and extraKeys lists of SectionDetail.
     */
    @AutoValue
    public static abstract class KeyValue {

        public abstract String getKey();

        public abstract String getValue();
    }

    @AutoValue
    public static abstract class Report {

        public abstract boolean enabled();

        public abstract int level();

        public abstract String name();

        public abstract long timestamp();

        public abstract List<ReportSection> sections();

        /**
         * Boxed Long, unlike the primitive timestamp, so a report's duration can be null.
         */
        public abstract Long duration();

        public abstract ReportHeader header();

        public abstract ReportLabel label();

        public abstract ReportTiming timing();

        public abstract ReportEntry entry();

        public abstract String type();

        public abstract String title();

        public abstract AutoValueReport.Builder toBuilder();

        /**
         * Marked as the AutoValue builder but declares no setters; report copies are made through
         * the AutoValueReport.Builder that toBuilder returns.
         */
        @AutoValue.Builder
        public static abstract class ReportBuilder {
        }

        @AutoValue
        public static abstract class ReportEntry {

            public abstract int level();

            public abstract String key();

            public abstract String text();

            public abstract boolean enabled();

            @AutoValue.Builder
            public static abstract class ReportEntryBuilder {
            }
        }

        @AutoValue
        public static abstract class ReportTiming {

            public abstract String label();

            public abstract long startTime();

            public abstract long duration();

            public abstract int startIndex();

            public abstract int endIndex();

            public abstract int count();

            public abstract String format();

            public abstract String unit();

            public abstract boolean complete();

            @AutoValue.Builder
            public static abstract class ReportTimingBuilder {
            }
        }

        @AutoValue
        public static abstract class ReportLabel {

            public abstract String text();
        }

        @AutoValue
        public static abstract class ReportSection {

            public abstract String name();

            public abstract long id();

            public abstract SectionDetail detail();

            public abstract SectionGroup group();

            public abstract SectionStats stats();

            public abstract SectionTag tag();

            @AutoValue.Builder
            public static abstract class ReportSectionBuilder {
            }

            @AutoValue
            public static abstract class SectionStats {

                public abstract int count();

                public abstract long total();

                public abstract long maxCount();

                public abstract int minCount();

                /**
                 * A boxed Double, so it can be null, unlike the primitive counts and totals beside
                 * it.
                 */
                public abstract Double average();

                public abstract boolean sorted();

                @AutoValue.Builder
                public static abstract class SectionStatsBuilder {
                }
            }

            @AutoValue
            public static abstract class SectionTag {

                public abstract String label();
            }

            @AutoValue
            public static abstract class SectionGroup {
                public abstract List<SectionItem> items();
            }

            @AutoValue
            public static abstract class SectionItem {
                @AutoValue
                public static abstract class ItemKey {
                    public abstract String namespace();

                    public abstract String id();
                }

                public abstract String key();

                public abstract String value();

                public abstract long size();

                public abstract ItemKey itemKey();

                @AutoValue.Builder
                public static abstract class SectionItemBuilder {
                }
            }

            @AutoValue
            public static abstract class SectionDetail {

                public abstract List<DetailRow> rows();

                public abstract int count();

                public abstract DetailRow primaryRow();

                public abstract DetailGroup group();

                /**
                 * A boxed Boolean, so it can be null as well as true or false.
                 */
                public abstract Boolean visible();

                public abstract List<KeyValue> keys();

                public abstract List<KeyValue> extraKeys();

                public abstract SectionFlags.Builder flags();

                @AutoValue.Builder
                public static abstract class SectionDetailBuilder {
                }

                @AutoValue
                public static abstract class DetailRow {

                    public abstract int position();

                    public abstract int weight();

                    public abstract String name();

                    public abstract boolean active();

                    @AutoValue.Builder
                    public static abstract class DetailRowBuilder {
                    }
                }

                @AutoValue
                public static abstract class DetailGroup {

                    /**
                     * Uses the same Header type as RequestTemplate.header(), so the top level and
                     * detail groups share one header shape.
                     */
                    public abstract Header header();

                    public abstract List<ItemRecord> items();

                    public abstract ItemTree tree();

                    public abstract ItemInfo info();

                    public abstract List<ItemSet> sets();

                    @AutoValue
                    public static abstract class ItemRecord {

                        public abstract long id();

                        public abstract String name();

                        public abstract long size();

                        public abstract String type();
                    }

                    @AutoValue
                    public static abstract class ItemTree {
                        /**
                         * Nodes are ItemSetRecord values from the sibling ItemSet type, so trees
                         * and sets share one record type.
                         */
                        public abstract List<ItemSet.ItemSetRecord> nodes();

                        /**
                         * Each tree refers to its parent tree, which forms a chain upward; depth
                         * is a property of its own.
                         */
                        public abstract ItemTree parent();

                        public abstract int depth();

                        public abstract String key();

                        public abstract String path();
                    }

                    @AutoValue
                    public static abstract class ItemSet {

                        public abstract List<ItemSetRecord> records();

                        public abstract int count();

                        public abstract String name();

                        @AutoValue
                        public static abstract class ItemSetRecord {

                            public abstract int index();

                            public abstract long start();

                            public abstract long end();

                            public abstract String key();

                            public abstract String value();

                            @AutoValue.Builder
                            public static abstract class ItemSetRecordBuilder {
                            }
                        }
                    }

                    @AutoValue
                    public static abstract class ItemInfo {

                        public abstract long id();

                        public abstract String name();

                        public abstract String value();
                    }
                }
            }
        }

        @AutoValue
        public static abstract class ReportHeader {

            public abstract String key();

            public abstract String value();

            public abstract String description();

            public abstract String source();

            public abstract String target();

            public abstract String kind();

            public abstract HeaderMetadata metadata();

            @AutoValue
            public static abstract class HeaderMetadata {
            }
        }
    }

    /**
     * Declares no setters, like the nested builder classes; withValues uses the
     * AutoValueRequestTemplate.Builder from toBuilder instead.
     */
    @AutoValue.Builder
    public static abstract class RequestTemplateBuilder {
    }

    @AutoValue
    public static abstract class Header {

        public abstract List<HeaderEntry> entries();

        public abstract long timeout();

        public abstract long expiresAt();

        public abstract long createdAt();

        public abstract int minSize();

        public abstract int maxSize();

        public abstract int retries();

        public abstract String kind();

        public abstract String name();

        @AutoValue
        public static abstract class HeaderEntry {

            public abstract String encoding();

            public abstract String key();

            public abstract String value();
        }

        @AutoValue.Builder
        public static abstract class HeaderBuilder {

        }
    }

    @AutoValue
    public static abstract class Response {
        @AutoValue
        public static abstract class ResponseBody {
            public abstract byte[] getBytes();

            public abstract String getContentType();
        }

        /**
         * getHeaders holds ResponseBody values, each pairing raw bytes with a content type.
         */
        public abstract List<ResponseBody> getHeaders();

        public abstract String getStatus();
    }
}
