package air.com.soldelin.staemme.game.reports;

import I7.x_2;

import V7.l_2;

import W7.o_2;

import air.com.soldelin.staemme.game.village.VillageViewModel;
import air.com.soldelin.staemme.model.AuthResponse;

import android.os.BaseBundle;

import androidx.activity.i_2;

import data.ReportFolder;

import session.SessionState;

/**
 * Folder pick handler. It acts only when a session sid exists; otherwise the pick is ignored and
 * the screen stays open.
 */
final class FolderPickHandler extends W7.p_2 implements l_2 {
    final SelectFolderFragment fragment;

    FolderPickHandler(SelectFolderFragment selectFolderFragment) {
        super(1);
        this.fragment = selectFolderFragment;
    }

    @Override
    public Object l(Object obj) {
        onFolderPicked((ReportFolder) obj);
        return x_2.a;
    }

    public final void onFolderPicked(ReportFolder folder) {
        o_2.f(folder, "folder");
        VillageViewModel.ViewState user = fragment.getVillageViewModel().getState().f();
        if (user != null) {
            SessionState session = user.getSession();
            if (session != null) {
                AuthResponse.WorldSession worldSession = session.getWorldSession();
                if (worldSession != null) {
                    String sid = worldSession.getSid();
                    if (sid != null) {
                        // With a "report" argument the pick moves that report into the folder.
                        // Without it, the folder becomes the selection.
                        if (fragment.y0() != null && fragment.y0().getString("report") != null) {
                            ReportsViewModel reportsViewModel = fragment.getReportsViewModel();
                            BaseBundle arguments = fragment.y0();
                            String report = arguments != null ? arguments.getString("report") : null;
                            o_2.c(report);
                            reportsViewModel.moveReport(sid, report, folder);
                        } else {
                            fragment.getReportsViewModel().onFolderSelected(sid, folder);
                        }

                        // After either request the back callback runs, so a successful pick always
                        // leaves this screen.
                        if (fragment.getBackCallback() != null) {
                            i_2 backCallback = fragment.getBackCallback();
                            o_2.c(backCallback);
                            backCallback.b();
                        }
                    }
                }
            }
        }
    }
}
