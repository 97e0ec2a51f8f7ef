package unnamed;

/** Told by SessionInterceptor when a game server reply carries a top-level "quest_progress" key. */
public interface QuestProgressListener {
    void onQuestProgress();
}
