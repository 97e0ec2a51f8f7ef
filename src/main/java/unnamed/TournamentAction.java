/*
 * Two tournament actions, each carrying its string identifier in key.
 */
package unnamed;

public enum TournamentAction {
    ContextChoose("context_choose"),
    JoinTournament("join_tournament");

    public final String key;

    TournamentAction(String str) {
        this.key = str;
    }
}
