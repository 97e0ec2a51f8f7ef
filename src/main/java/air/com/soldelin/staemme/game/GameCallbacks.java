/*
 * Defines the callbacks a game screen uses to report user intents to its host: one onGameAction
 * entry taking a GameAction, plus direct calls to log out and to open URLs. Actions without data
 * are singletons reached through a static instance field and have no equals override, so they
 * compare by identity. Actions carrying data define value equality, hashing and a readable
 * toString. That data is a train queue type, a map point, a mail recipient, or a report with a
 * mode.
 */
package air.com.soldelin.staemme.game;

import kotlin.jvm.internal.Intrinsics;

import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentController;

import android.graphics.Point;


public interface GameCallbacks {

    /**
     * Carries no state itself; the subclass names the action and any payload lives in the subclass
     * fields.
     */
    abstract class GameAction {
        public static final class DismissAction extends GameAction {
            /**
             * Always pass the shared instance: with Object identity equality a freshly constructed
             * DismissAction would not equal it, and the same holds for every other payload-free
             * action below.
             */
            public static final GameAction.DismissAction instance = new GameAction.DismissAction();
        }

        public static final class AllTrainAction extends GameAction {
            public final RecruitmentController.QueueAction type;

            public AllTrainAction(RecruitmentController.QueueAction type) {
                super();
                // Rejects a null queue type with NullPointerException, which is why hashCode can
                // dereference type without a check.
                type.getClass();
                this.type = type;
            }
            @Override
            public final String toString() {
                StringBuilder sb1 = new StringBuilder("AllTrain(type=");
                sb1.append(this.type);
                sb1.append(')');
                return sb1.toString();
            }
            @Override
            public final int hashCode() {
                return this.type.hashCode();
            }
            @Override
            public final boolean equals(Object o1) {
                if (this == o1) {
                    return true;
                }
                if (!(o1 instanceof GameCallbacks.GameAction.AllTrainAction)) {
                    return false;
                }
                GameCallbacks.GameAction.AllTrainAction other = (GameCallbacks.GameAction.AllTrainAction)o1;
                // Reference comparison: two actions match only when they hold the very same
                // QueueAction object.
                return this.type == other.type;
            }
        }

        public static final class ResetAction extends GameAction {
            public static final GameAction.ResetAction instance = new GameAction.ResetAction();
        }

        public static final class RefreshAction extends GameAction {
            public static final GameAction.RefreshAction instance = new GameAction.RefreshAction();
        }

        public static final class CancelAction extends GameAction {
            public static final GameAction.CancelAction instance = new GameAction.CancelAction();
        }

        public static final class ConfirmAction extends GameAction {
            public static final GameAction.ConfirmAction instance = new GameAction.ConfirmAction();
        }

        public static final class OpenInboxAction extends GameAction {
            public static final GameAction.OpenInboxAction instance = new GameAction.OpenInboxAction();
        }

        public static final class OpenOutboxAction extends GameAction {
            public static final GameAction.OpenOutboxAction instance = new GameAction.OpenOutboxAction();
        }

        public static final class MapAction extends GameAction {
            public final Point point;

            /**
             * point may be null; hashCode maps that to 0 and equals compares null-aware, and since
             * Point compares by x and y, two actions at the same coordinates are equal.
             */
            public MapAction(Point point) {
                this.point = point;
            }
            @Override
            public final String toString() {
                Point point = this.point;
                StringBuilder sb = new StringBuilder("Map(point=");
                sb.append(point);
                sb.append(')');
                return sb.toString();
            }
            @Override
            public final int hashCode() {
                if (this.point == null) {
                    return 0;
                }
                return this.point.hashCode();
            }
            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof GameCallbacks.GameAction.MapAction)) {
                    return false;
                }
                GameCallbacks.GameAction.MapAction other = (GameCallbacks.GameAction.MapAction)obj;
                return Intrinsics.areEqual(this.point, other.point);
            }
        }

        public static final class NewMailAction extends GameAction {
            public final String player;
            public NewMailAction(String player) {
                this.player = player;
            }
            @Override
            public final String toString() {
                return "NewMail(player=" + this.player + ")";
            }
            @Override
            public final int hashCode() {
                // Hashes player directly, while equals tolerates null, so player must be non-null
                // whenever the action is hashed.
                return this.player.hashCode();
            }
            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof GameCallbacks.GameAction.NewMailAction)) {
                    return false;
                }
                GameCallbacks.GameAction.NewMailAction other = (GameCallbacks.GameAction.NewMailAction)obj;
                return Intrinsics.areEqual(this.player, other.player);
            }
        }

        public static final class BackAction extends GameAction {
            public static final GameAction.BackAction instance = new GameAction.BackAction();
        }

        public static final class CloseAction extends GameAction {
            public static final GameAction.CloseAction instance = new GameAction.CloseAction();
        }

        public static final class ReportsAction extends GameAction {
            public final String report;
            public final String mode;

            public ReportsAction(String report, String mode) {
                this.report = report;
                this.mode = mode;
            }

            // Bit 0 of mask drops the report.
            public ReportsAction(String report, int mask) {
                // mode is always null on this path. Example: ReportsAction("r", 1) gives
                // Reports(report=null, mode=null), while ReportsAction("r", 0) gives
                // Reports(report=r, mode=null).
                this((mask & 1) != 0 ? null : report, null);
            }
            @Override
            public final String toString() {
                String report = this.report;
                String mode = this.mode;
                StringBuilder sb = new StringBuilder("Reports(report=");
                sb.append(report);
                sb.append(", mode=");
                sb.append(mode);
                sb.append(')');
                return sb.toString();
            }
            @Override
            public final int hashCode() {
                // 31-multiplier hash with null fields counted as 0, consistent with the null-aware
                // field comparison in equals.
                int result = (this.report == null ? 0 : this.report.hashCode()) * 31;
                return result + (this.mode != null ? this.mode.hashCode() : 0);
            }
            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof GameCallbacks.GameAction.ReportsAction)) {
                    return false;
                }
                GameCallbacks.GameAction.ReportsAction other = (GameCallbacks.GameAction.ReportsAction)obj;
                return Intrinsics.areEqual(this.report, other.report) && Intrinsics.areEqual(this.mode, other.mode);
            }
        }

        public static final class ClearSelectionAction extends GameAction {
            public static final GameAction.ClearSelectionAction instance = new GameAction.ClearSelectionAction();
        }

        public static final class ShowOverviewAction extends GameAction {
            public static final GameAction.ShowOverviewAction instance = new GameAction.ShowOverviewAction();
        }
    }

    /**
     * Single entry point for every GameAction value; the concrete subclass says what was requested
     * and carries any data it needs.
     */
    void onGameAction(GameAction action);

    void logout();

    // A link that leaves the game: a custom tab, else the in-app web fragment
    void openCustomTab(String url);

    void openWebFragment(String url);

    void openGameUrl(String url);
}
