/*
 * Holds the game callbacks, village, quests and CRM view models as one immutable set of
 * dependencies for the web screen.
 */
package air.com.soldelin.staemme.game.village.web;

public final class WebDependencies {
    public final air.com.soldelin.staemme.game.GameCallbacks game;
    public final air.com.soldelin.staemme.game.village.GameVM village;
    public final air.com.soldelin.staemme.game.quests.QuestsViewModel quests;
    public final air.com.soldelin.staemme.game.crm.CrmViewModel crm;

    public WebDependencies(air.com.soldelin.staemme.game.GameCallbacks game, air.com.soldelin.staemme.game.village.GameVM village, air.com.soldelin.staemme.game.quests.QuestsViewModel quests, air.com.soldelin.staemme.game.crm.CrmViewModel crm) {
        // Each getClass call throws NullPointerException on a null argument, so construction fails
        // before any field is set.
        game.getClass();
        village.getClass();
        quests.getClass();
        crm.getClass();
        this.game = game;
        this.village = village;
        this.quests = quests;
        this.crm = crm;
    }
}
