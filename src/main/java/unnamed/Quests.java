/*
 * Data classes that Gson fills from a quest payload, with each field bound to its JSON key by
 * @SerializedName. Quests holds the quest list and a reward count. Each Quest holds its goals,
 * rewards, display text and status flags, and each Goal holds one Progress with current and total
 * counts. Every level defines equals, hashCode and toString over its fields, and lists compare
 * through the element classes' equals, so two payloads are equal only if every nested goal and
 * progress matches. The getters return the stored references as they are.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The top-level wrapper. Both fields may be null, because the constructor stores what it is given
 * without checks.
 */
public final class Quests {
    @SerializedName("quests")
    private final List<Quest> quests;
    /**
     * An Integer rather than an int, so a reward_count missing from the JSON stays null instead of
     * becoming 0.
     */
    @SerializedName("reward_count")
    private final Integer rewardCount;

    /**
     * Takes the count first and the list second, the opposite of the field order, and keeps both
     * as given, including null.
     */
    public Quests(Integer rewardCount, List<Quest> quests) {
        this.quests = quests;
        this.rewardCount = rewardCount;
    }

    public final List<Quest> getQuests() {
        return this.quests;
    }

    public final Integer getRewardCount() {
        return this.rewardCount;
    }

    /**
     * Compares the list first, then the count. Intrinsics.areEqual treats two nulls as equal and a
     * null against a non-null as unequal.
     */
    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof Quests)) {
            return false;
        } else {
            Quests that = (Quests)other;
            if(!Intrinsics.areEqual(this.quests, that.quests)) {
                return false;
            } else if(!Intrinsics.areEqual(this.rewardCount, that.rewardCount)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        List<Quest> questList = this.quests;
        // A null part adds 0. Example: quests null and rewardCount 5 give 0 * 31 + 5 = 5.
        int rewardHash = 0;
        int result;
        if(questList != null) {
            result = questList.hashCode();
        } else {
            result = 0;
        }

        result *= 31;
        Integer count = this.rewardCount;
        if(count != null) {
            rewardHash = count.hashCode();
        }

        return result + rewardHash;
    }

    @Override
    public final String toString() {
        List<Quest> questList = this.quests;
        Integer count = this.rewardCount;
        // Example output: Quests(quests=null, rewardCount=5).
        StringBuilder builder = new StringBuilder();
        builder.append("Quests(quests=");
        builder.append(questList);
        builder.append(", rewardCount=");
        builder.append(count);
        builder.append(")");
        return builder.toString();
    }

    /**
     * One quest. It declares no constructor, and fields that Gson does not fill keep Java
     * defaults: null for references, false for booleans and 0 for numbers.
     */
    public static final class Quest {
        /**
         * A primitive long, so a missing id reads as 0 and compares by value.
         */
        @SerializedName("id")
        private long id;
        /**
         * Each element is a Goal, so list equality here compares goals field by field.
         */
        @SerializedName("goals")
        private List<Goal> goals;
        /**
         * Typed as Object or List<Object>, so Gson stores whatever JSON shape arrives as maps,
         * lists, strings, numbers or booleans. Equality and hashing then rely on those objects'
         * own equals and hashCode.
         */
        @SerializedName("rewards")
        private List<Object> rewards;
        @SerializedName("visibility_requirements")
        private Object visibilityRequirements;
        @SerializedName("buttons")
        private Object buttons;
        @SerializedName("icon")
        private String icon;
        @SerializedName("title")
        private String title;
        @SerializedName("objective")
        private String objective;
        @SerializedName("group")
        private String group;
        @SerializedName("hint_text")
        private String hintText;
        @SerializedName("hint_image")
        private Object hintImage;
        @SerializedName("hint_screen")
        private String hintScreen;
        @SerializedName("event_id")
        private Object eventId;
        /**
         * can_be_skipped, reset_on_player_restart and finished are primitives, so absent keys read
         * as false. is_new, opened and hide are Boolean and stay null when absent.
         */
        @SerializedName("can_be_skipped")
        private boolean canBeSkipped;
        @SerializedName("reset_on_player_restart")
        private boolean resetOnPlayerRestart;
        /**
         * The two totals are Integer, while goals_completed and conditions_completed are held as
         * String.
         */
        @SerializedName("goals_total")
        private Integer goalsTotal;
        @SerializedName("conditions_total")
        private Integer conditionsTotal;
        @SerializedName("goals_completed")
        private String goalsCompleted;
        @SerializedName("conditions_completed")
        private String conditionsCompleted;
        @SerializedName("is_new")
        private Boolean isNew;
        @SerializedName("completion_prompts")
        private List<Object> completionPrompts;
        @SerializedName("opened")
        private Boolean opened;
        @SerializedName("state")
        private String state;
        @SerializedName("serialization_mode")
        private String serializationMode;
        @SerializedName("initated_player_id")
        private String initatedPlayerId;
        /**
         * This key and the two camel-case keys further down are matched exactly as written, unlike
         * the snake_case keys around them.
         */
        @SerializedName("rewardHTML")
        private String rewardHTML;
        @SerializedName("finished")
        private boolean finished;
        @SerializedName("hide")
        private Boolean hide;
        @SerializedName("addVisibilityCondition")
        private Object addVisibilityCondition;
        @SerializedName("help")
        private Object help;

        /**
         * The getters hand back the stored references without copying. A caller that changes a
         * returned list changes this quest, including its hashCode.
         */
        public final boolean isCanBeSkipped() {
            return this.canBeSkipped;
        }

        public final List<Object> getCompletionPrompts() {
            return this.completionPrompts;
        }

        public final boolean isFinished() {
            return this.finished;
        }

        public final List<Goal> getGoals() {
            return this.goals;
        }

        public final String getGoalsCompleted() {
            return this.goalsCompleted;
        }

        @Override
        public final boolean equals(Object other) {
            if(this == other) {
                return true;
            } else if(!(other instanceof Quest)) {
                return false;
            } else {
                Quest that = (Quest)other;
                if(this.id != that.id) {
                    return false;
                } else if(!Intrinsics.areEqual(this.goals, that.goals)) {
                    return false;
                } else if(!Intrinsics.areEqual(this.rewards, that.rewards)) {
                    return false;
                } else if(!Intrinsics.areEqual(this.visibilityRequirements, that.visibilityRequirements)) {
                    return false;
                } else if(!Intrinsics.areEqual(this.buttons, that.buttons)) {
                    return false;
                } else if(!Intrinsics.areEqual(this.icon, that.icon)) {
                    return false;
                } else if(!Intrinsics.areEqual(this.title, that.title)) {
                    return false;
                } else if(!Intrinsics.areEqual(this.objective, that.objective)) {
                    return false;
                } else if(!Intrinsics.areEqual(this.group, that.group)) {
                    return false;
                } else if(this.canBeSkipped != that.canBeSkipped) {
                    return false;
                } else if(this.resetOnPlayerRestart != that.resetOnPlayerRestart) {
                    return false;
                } else if(!Intrinsics.areEqual(this.goalsTotal, that.goalsTotal)) {
                    return false;
                } else if(!Intrinsics.areEqual(this.conditionsTotal, that.conditionsTotal)) {
                    return false;
                } else if(!Intrinsics.areEqual(this.goalsCompleted, that.goalsCompleted)) {
                    return false;
                } else if(!Intrinsics.areEqual(this.conditionsCompleted, that.conditionsCompleted)) {
                    return false;
                } else if(!Intrinsics.areEqual(this.isNew, that.isNew)) {
                    return false;
                } else if(!Intrinsics.areEqual(this.completionPrompts, that.completionPrompts)) {
                    return false;
                } else if(!Intrinsics.areEqual(this.opened, that.opened)) {
                    return false;
                } else if(!Intrinsics.areEqual(this.state, that.state)) {
                    return false;
                } else if(!Intrinsics.areEqual(this.serializationMode, that.serializationMode)) {
                    return false;
                } else if(!Intrinsics.areEqual(this.initatedPlayerId, that.initatedPlayerId)) {
                    return false;
                } else if(!Intrinsics.areEqual(this.rewardHTML, that.rewardHTML)) {
                    return false;
                } else if(this.finished != that.finished) {
                    return false;
                } else if(!Intrinsics.areEqual(this.hide, that.hide)) {
                    return false;
                } else if(!Intrinsics.areEqual(this.addVisibilityCondition, that.addVisibilityCondition)) {
                    return false;
                } else if(!Intrinsics.areEqual(this.help, that.help)) {
                    return false;
                } else if(!Intrinsics.areEqual(this.hintText, that.hintText)) {
                    return false;
                } else if(!Intrinsics.areEqual(this.hintImage, that.hintImage)) {
                    return false;
                } else if(!Intrinsics.areEqual(this.hintScreen, that.hintScreen)) {
                    return false;
                } else if(!Intrinsics.areEqual(this.eventId, that.eventId)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        public final String getGroup() {
            return this.group;
        }

        public final Object getHintImage() {
            return this.hintImage;
        }

        public final String getHintScreen() {
            return this.hintScreen;
        }

        /**
         * Accumulates 31 * result + fieldHash in the same field order as equals, and int overflow
         * wraps silently. Every reference field adds 0 when null.
         */
        @Override
        public final int hashCode() {
            // Long.hashCode XORs the high and low 32 bits, so id 1 hashes to 1.
            int result = Long.hashCode(this.id) * 31;
            result = ((this.goals == null ? 0 : this.goals.hashCode()) + result) * 31;
            result = ((this.rewards == null ? 0 : this.rewards.hashCode()) + result) * 31;
            Object requirements = this.visibilityRequirements;
            result = (result + (requirements == null ? 0 : requirements.hashCode())) * 31;
            Object buttonList = this.buttons;
            result = (result + (buttonList == null ? 0 : buttonList.hashCode())) * 31;
            result = (result + (this.icon == null ? 0 : this.icon.hashCode())) * 31;
            result = (result + (this.title == null ? 0 : this.title.hashCode())) * 31;
            result = (result + (this.objective == null ? 0 : this.objective.hashCode())) * 31;
            result = (result + (this.group == null ? 0 : this.group.hashCode())) * 31;
            // Boolean.hashCode gives 1231 for true and 1237 for false.
            result = (result + Boolean.hashCode(this.canBeSkipped)) * 31;
            result = (result + Boolean.hashCode(this.resetOnPlayerRestart)) * 31;
            Integer goalCount = this.goalsTotal;
            result = (result + (goalCount == null ? 0 : goalCount.hashCode())) * 31;
            Integer conditionCount = this.conditionsTotal;
            result = (result + (conditionCount == null ? 0 : conditionCount.hashCode())) * 31;
            String goalsDone = this.goalsCompleted;
            result = (result + (goalsDone == null ? 0 : goalsDone.hashCode())) * 31;
            String conditionsDone = this.conditionsCompleted;
            result = (result + (conditionsDone == null ? 0 : conditionsDone.hashCode())) * 31;
            Boolean newFlag = this.isNew;
            result = (result + (newFlag == null ? 0 : newFlag.hashCode())) * 31;
            List<Object> prompts = this.completionPrompts;
            result = (result + (prompts == null ? 0 : prompts.hashCode())) * 31;
            Boolean openedFlag = this.opened;
            result = (result + (openedFlag == null ? 0 : openedFlag.hashCode())) * 31;
            String stateValue = this.state;
            result = (result + (stateValue == null ? 0 : stateValue.hashCode())) * 31;
            String mode = this.serializationMode;
            result = (result + (mode == null ? 0 : mode.hashCode())) * 31;
            String playerId = this.initatedPlayerId;
            result = (result + (playerId == null ? 0 : playerId.hashCode())) * 31;
            // Folds rewardHTML and then finished in one expression, using the same times-31 step
            // as the other lines.
            result = (((result + (this.rewardHTML == null ? 0 : this.rewardHTML.hashCode())) * 31) + Boolean.hashCode(this.finished)) * 31;
            Boolean hideFlag = this.hide;
            result = (result + (hideFlag == null ? 0 : hideFlag.hashCode())) * 31;
            Object visibilityCondition = this.addVisibilityCondition;
            result = (result + (visibilityCondition == null ? 0 : visibilityCondition.hashCode())) * 31;
            Object helpValue = this.help;
            result = (result + (helpValue == null ? 0 : helpValue.hashCode())) * 31;
            String text = this.hintText;
            result = (result + (text == null ? 0 : text.hashCode())) * 31;
            Object image = this.hintImage;
            result = (result + (image == null ? 0 : image.hashCode())) * 31;
            String screen = this.hintScreen;
            result = (result + (screen == null ? 0 : screen.hashCode())) * 31;
            Object event = this.eventId;
            // The last field is added without a final multiply by 31.
            return result + (event != null ? event.hashCode() : 0);
        }

        public final String getHintText() {
            return this.hintText;
        }

        public final long getId() {
            return this.id;
        }

        public final String getObjective() {
            return this.objective;
        }

        public final String getRewardHTML() {
            return this.rewardHTML;
        }

        public final List<Object> getRewards() {
            return this.rewards;
        }

        public final String getTitle() {
            return this.title;
        }

        @Override
        public final String toString() {
            // Fields print in the same order as in equals and hashCode, and nulls print as null.
            StringBuilder builder = new StringBuilder();
            builder.append("Quest(id=");
            builder.append(this.id);
            builder.append(", goals=");
            builder.append(this.goals);
            builder.append(", rewards=");
            builder.append(this.rewards);
            builder.append(", visibilityRequirements=");
            builder.append(this.visibilityRequirements);
            builder.append(", buttons=");
            builder.append(this.buttons);
            builder.append(", icon=");
            builder.append(this.icon);
            builder.append(", title=").append(this.title).append(", objective=").append(this.objective);
            builder.append(", group=");
            builder.append(this.group);
            builder.append(", canBeSkipped=");
            builder.append(this.canBeSkipped);
            builder.append(", resetOnPlayerRestart=");
            builder.append(this.resetOnPlayerRestart);
            builder.append(", goalsTotal=");
            builder.append(this.goalsTotal);
            builder.append(", conditionsTotal=");
            builder.append(this.conditionsTotal);
            builder.append(", goalsCompleted=");
            builder.append(this.goalsCompleted);
            builder.append(", conditionsCompleted=");
            builder.append(this.conditionsCompleted);
            builder.append(", isNew=");
            builder.append(this.isNew);
            builder.append(", completionPrompts=");
            builder.append(this.completionPrompts);
            builder.append(", opened=");
            builder.append(this.opened);
            builder.append(", state=").append(this.state).append(", serializationMode=").append(this.serializationMode);
            builder.append(", initatedPlayerId=").append(this.initatedPlayerId).append(", rewardHTML=").append(this.rewardHTML);
            builder.append(", finished=");
            builder.append(this.finished);
            builder.append(", hide=");
            builder.append(this.hide);
            builder.append(", addVisibilityCondition=");
            builder.append(this.addVisibilityCondition);
            builder.append(", help=");
            builder.append(this.help);
            builder.append(", hintText=");
            builder.append(this.hintText);
            builder.append(", hintImage=");
            builder.append(this.hintImage);
            builder.append(", hintScreen=");
            builder.append(this.hintScreen);
            builder.append(", eventId=");
            builder.append(this.eventId);
            builder.append(")");
            return builder.toString();
        }

        /**
         * One goal of a quest, holding its type, an int flag, two texts and a nested Progress that
         * stays null when absent.
         */
        public static final class Goal {
            @SerializedName("type")
            private String type;
            /**
             * A primitive int, so a missing flag reads as 0.
             */
            @SerializedName("flag")
            private int flag;
            @SerializedName("summary")
            private String summary;
            @SerializedName("description")
            private String description;
            @SerializedName("progress")
            private Progress progress;

            public final String getType() {
                return this.type;
            }

            public final String getDescription() {
                return this.description;
            }

            public final int getFlag() {
                return this.flag;
            }

            public final Progress getProgress() {
                return this.progress;
            }

            public final String getSummary() {
                return this.summary;
            }

            @Override
            public final boolean equals(Object other) {
                if(this == other) {
                    return true;
                } else if(!(other instanceof Goal)) {
                    return false;
                } else {
                    Goal that = (Goal)other;
                    // Compares type, flag, summary and description, then progress through
                    // Progress.equals.
                    if(!Intrinsics.areEqual(this.type, that.type)) {
                        return false;
                    } else if(this.flag != that.flag) {
                        return false;
                    } else if(!Intrinsics.areEqual(this.summary, that.summary)) {
                        return false;
                    } else if(!Intrinsics.areEqual(this.description, that.description)) {
                        return false;
                    } else if(!Intrinsics.areEqual(this.progress, that.progress)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }

            /**
             * A null type or progress adds 0, matching equals, which handles null.
             */
            @Override
            public final int hashCode() {
                int result = (this.type == null ? 0 : this.type.hashCode()) * 31;
                // Integer.hashCode is the value itself, so a flag of 3 adds 3 before the next
                // multiply.
                result = (result + Integer.hashCode(this.flag)) * 31;
                result = (result + (this.summary == null ? 0 : this.summary.hashCode())) * 31;
                result = (result + (this.description == null ? 0 : this.description.hashCode())) * 31;
                Progress progressValue = this.progress;
                return result + (progressValue == null ? 0 : progressValue.hashCode());
            }

            @Override
            public final String toString() {
                // Example output: Goal(type=null, flag=0, summary=null, description=null,
                // progress=null).
                StringBuilder builder = new StringBuilder("Goal(type=");
                builder.append(this.type);
                builder.append(", flag=");
                builder.append(this.flag);
                builder.append(", summary=");
                builder.append(this.summary).append(", description=").append(this.description).append(", progress=");
                return builder.append(this.progress).append(")").toString();
            }

            /**
             * A counter of current against total. Both are ints, so they read as 0 when absent
             * from the JSON.
             */
            public static final class Progress {
                @SerializedName("current")
                private int current;
                @SerializedName("total")
                private int total;

                public final int getCurrent() {
                    return this.current;
                }

                public final int getTotal() {
                    return this.total;
                }

                @Override
                public final boolean equals(Object other) {
                    if(this == other) {
                        return true;
                    } else if(!(other instanceof Progress)) {
                        return false;
                    } else {
                        Progress that = (Progress)other;
                        if(this.current != that.current) {
                            return false;
                        }
                        // Equal only when both counts match.
                        return this.total == that.total;
                    }
                }

                @Override
                public final int hashCode() {
                    // Example: current 2 and total 5 give 2 * 31 + 5 = 67.
                    int result = Integer.hashCode(this.current) * 31;
                    return Integer.hashCode(this.total) + result;
                }

                @Override
                public final String toString() {
                    // Example output: Progress(current=2, total=5).
                    return "Progress(current=" + this.current + ", total=" + this.total + ")";
                }
            }
        }
    }
}
