package unnamed;

import java.util.List;

/**
 * Holds a list of quests and a reward count, either of which may be null. equals and hashCode
 * treat a null field as a value of its own, and null hashes to 0.
 */
public final class Quests {
    @JsonKey("quests")
    private final List<Quest> quests;
    @JsonKey("reward_count")
    private final Integer rewardCount;

    /**
     * Stores the list reference without copying it, so later changes to that list also change this
     * object's equality and hash.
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

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof Quests)) {
            return false;
        } else {
            Quests that = (Quests)other;
            if(!Equality.areEqual(this.quests, that.quests)) {
                return false;
            } else if(!Equality.areEqual(this.rewardCount, that.rewardCount)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Computes 31 * hash(quests) + hash(rewardCount), with null counting as 0. Example: quests
     * null and rewardCount 4 give 0 * 31 + 4 = 4. It must use the same fields as equals.
     */
    @Override
    public final int hashCode() {
        List<Quest> questList = this.quests;
        int rewardHash = 0;
        int result;
        if(questList != null) {
            result = questList.hashCode();
        } else {
            result = 0;
        }

        // Multiplying before adding the second field makes field order matter, so swapping the two
        // values usually changes the hash.
        result *= 31;
        Integer count = this.rewardCount;
        if(count != null) {
            rewardHash = count.hashCode();
        }

        return result + rewardHash;
    }

    /**
     * Prints the whole list through each Quest's toString, so the output grows with every quest
     * and goal.
     */
    @Override
    public final String toString() {
        List<Quest> questList = this.quests;
        Integer count = this.rewardCount;
        StringBuilder builder = new StringBuilder();
        builder.append("Quests(quests=");
        builder.append(questList);
        builder.append(", rewardCount=");
        builder.append(count);
        builder.append(")");
        return builder.toString();
    }

    /**
     * One quest record. Its fields are non-final and nothing in this class assigns them. Key
     * strings mix snake_case and camelCase (rewardHTML, addVisibilityCondition), so keep each
     * exactly as written.
     */
    public static final class Quest {
        @JsonKey("id")
        private long id;
        @JsonKey("goals")
        private List<Goal> goals;
        @JsonKey("rewards")
        private List<Object> rewards;
        @JsonKey("visibility_requirements")
        private Object visibilityRequirements;
        @JsonKey("buttons")
        private Object buttons;
        @JsonKey("icon")
        private String icon;
        @JsonKey("title")
        private String title;
        @JsonKey("objective")
        private String objective;
        @JsonKey("group")
        private String group;
        @JsonKey("hint_text")
        private String hintText;
        @JsonKey("hint_image")
        private Object hintImage;
        @JsonKey("hint_screen")
        private String hintScreen;
        @JsonKey("event_id")
        private Object eventId;
        /**
         * canBeSkipped, resetOnPlayerRestart and finished are primitive and default to false.
         * isNew, opened and hide are Boolean and may also be null, a third state that equals and
         * hashCode keep apart from false.
         */
        @JsonKey("can_be_skipped")
        private boolean canBeSkipped;
        @JsonKey("reset_on_player_restart")
        private boolean resetOnPlayerRestart;
        /**
         * The totals are Integer, but goalsCompleted and conditionsCompleted are String, so
         * convert before comparing a total with its completed count.
         */
        @JsonKey("goals_total")
        private Integer goalsTotal;
        @JsonKey("conditions_total")
        private Integer conditionsTotal;
        @JsonKey("goals_completed")
        private String goalsCompleted;
        @JsonKey("conditions_completed")
        private String conditionsCompleted;
        @JsonKey("is_new")
        private Boolean isNew;
        @JsonKey("completion_prompts")
        private List<Object> completionPrompts;
        @JsonKey("opened")
        private Boolean opened;
        @JsonKey("state")
        private String state;
        @JsonKey("serialization_mode")
        private String serializationMode;
        @JsonKey("initated_player_id")
        private String initatedPlayerId;
        @JsonKey("rewardHTML")
        private String rewardHTML;
        @JsonKey("finished")
        private boolean finished;
        @JsonKey("hide")
        private Boolean hide;
        @JsonKey("addVisibilityCondition")
        private Object addVisibilityCondition;
        @JsonKey("help")
        private Object help;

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

        /**
         * Compares every one of the 30 fields. Add a new field to equals and hashCode together, or
         * equal quests could hash differently.
         */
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
                } else if(!Equality.areEqual(this.goals, that.goals)) {
                    return false;
                } else if(!Equality.areEqual(this.rewards, that.rewards)) {
                    return false;
                } else if(!Equality.areEqual(this.visibilityRequirements, that.visibilityRequirements)) {
                    return false;
                } else if(!Equality.areEqual(this.buttons, that.buttons)) {
                    return false;
                } else if(!Equality.areEqual(this.icon, that.icon)) {
                    return false;
                } else if(!Equality.areEqual(this.title, that.title)) {
                    return false;
                } else if(!Equality.areEqual(this.objective, that.objective)) {
                    return false;
                } else if(!Equality.areEqual(this.group, that.group)) {
                    return false;
                } else if(this.canBeSkipped != that.canBeSkipped) {
                    return false;
                } else if(this.resetOnPlayerRestart != that.resetOnPlayerRestart) {
                    return false;
                } else if(!Equality.areEqual(this.goalsTotal, that.goalsTotal)) {
                    return false;
                } else if(!Equality.areEqual(this.conditionsTotal, that.conditionsTotal)) {
                    return false;
                } else if(!Equality.areEqual(this.goalsCompleted, that.goalsCompleted)) {
                    return false;
                } else if(!Equality.areEqual(this.conditionsCompleted, that.conditionsCompleted)) {
                    return false;
                } else if(!Equality.areEqual(this.isNew, that.isNew)) {
                    return false;
                } else if(!Equality.areEqual(this.completionPrompts, that.completionPrompts)) {
                    return false;
                } else if(!Equality.areEqual(this.opened, that.opened)) {
                    return false;
                } else if(!Equality.areEqual(this.state, that.state)) {
                    return false;
                } else if(!Equality.areEqual(this.serializationMode, that.serializationMode)) {
                    return false;
                } else if(!Equality.areEqual(this.initatedPlayerId, that.initatedPlayerId)) {
                    return false;
                } else if(!Equality.areEqual(this.rewardHTML, that.rewardHTML)) {
                    return false;
                } else if(this.finished != that.finished) {
                    return false;
                } else if(!Equality.areEqual(this.hide, that.hide)) {
                    return false;
                } else if(!Equality.areEqual(this.addVisibilityCondition, that.addVisibilityCondition)) {
                    return false;
                } else if(!Equality.areEqual(this.help, that.help)) {
                    return false;
                } else if(!Equality.areEqual(this.hintText, that.hintText)) {
                    return false;
                } else if(!Equality.areEqual(this.hintImage, that.hintImage)) {
                    return false;
                } else if(!Equality.areEqual(this.hintScreen, that.hintScreen)) {
                    return false;
                } else if(!Equality.areEqual(this.eventId, that.eventId)) {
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
         * wraps silently. goals and rewards are dereferenced directly and must be non-null here,
         * though equals accepts null for them. Every other reference field adds 0 when null.
         */
        @Override
        public final int hashCode() {
            // Long.hashCode XORs the two 32-bit halves. Example: id 5 hashes to 5, so result
            // starts at 155.
            int result = Long.hashCode(this.id) * 31;
            result = (this.goals.hashCode() + result) * 31;
            result = (this.rewards.hashCode() + result) * 31;
            Object requirements = this.visibilityRequirements;
            result = (result + (requirements == null ? 0 : requirements.hashCode())) * 31;
            Object buttonList = this.buttons;
            result = (result + (buttonList == null ? 0 : buttonList.hashCode())) * 31;
            result = StringHash.combine(this.icon, result, 31);
            result = StringHash.combine(this.title, result, 31);
            result = StringHash.combine(this.objective, result, 31);
            // Folds group, then canBeSkipped, then resetOnPlayerRestart in one expression. The
            // innermost call is hashed first.
            result = BooleanHash.combine(BooleanHash.combine(StringHash.combine(this.group, result, 31), 31, this.canBeSkipped), 31, this.resetOnPlayerRestart);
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
            // Folds rewardHTML and then finished, again innermost first.
            result = BooleanHash.combine(StringHash.combine(this.rewardHTML, result, 31), 31, this.finished);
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
            PairAppender.appendAll(builder, ", title=", this.title, ", objective=", this.objective);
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
            PairAppender.appendAll(builder, ", state=", this.state, ", serializationMode=", this.serializationMode);
            PairAppender.appendAll(builder, ", initatedPlayerId=", this.initatedPlayerId, ", rewardHTML=", this.rewardHTML);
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
         * One goal of a quest, with an optional Progress.
         */
        public static final class Goal {
            @JsonKey("type")
            private String type;
            @JsonKey("flag")
            private int flag;
            @JsonKey("summary")
            private String summary;
            @JsonKey("description")
            private String description;
            @JsonKey("progress")
            private Progress progress;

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
                    if(!Equality.areEqual(this.type, that.type)) {
                        return false;
                    } else if(this.flag != that.flag) {
                        return false;
                    } else if(!Equality.areEqual(this.summary, that.summary)) {
                        return false;
                    } else if(!Equality.areEqual(this.description, that.description)) {
                        return false;
                    } else if(!Equality.areEqual(this.progress, that.progress)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }

            /**
             * type is dereferenced directly, so a Goal with a null type throws here even though
             * equals handles it. A null progress adds 0.
             */
            @Override
            public final int hashCode() {
                int result = this.type.hashCode() * 31;
                result = IntHash.combine(this.flag, result, 31);
                result = StringHash.combine(this.summary, result, 31);
                result = StringHash.combine(this.description, result, 31);
                Progress progressValue = this.progress;
                return result + (progressValue == null ? 0 : progressValue.hashCode());
            }

            @Override
            public final String toString() {
                StringBuilder builder = new StringBuilder("Goal(type=");
                builder.append(this.type);
                builder.append(", flag=");
                builder.append(this.flag);
                builder.append(", summary=");
                PairAppender.appendAll(builder, this.summary, ", description=", this.description, ", progress=");
                return builder.append(this.progress).append(")").toString();
            }

            /**
             * A current and total pair compared by value. Nothing here requires current <= total
             * or total > 0, so code computing a ratio must handle a total of 0.
             */
            public static final class Progress {
                @JsonKey("current")
                private int current;
                @JsonKey("total")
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
                        return this.total == that.total;
                    }
                }

                /**
                 * Computes 31 * current + total, since Integer.hashCode returns the value itself.
                 * Example: current 3 and total 10 give 103.
                 */
                @Override
                public final int hashCode() {
                    int result = Integer.hashCode(this.current) * 31;
                    return Integer.hashCode(this.total) + result;
                }

                @Override
                public final String toString() {
                    return "Progress(current=" + this.current + ", total=" + this.total + ")";
                }
            }
        }
    }
}
