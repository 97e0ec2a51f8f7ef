/*
 * Handles a folder picked in the folder list, using the session id read through the fragment's
 * game view model. If the fragment's arguments name a report, that report is moved into the
 * folder; otherwise the folder becomes the selected one. Either way the fragment's back callback
 * then runs to leave the screen. If the state, account, world session or sid is missing, the pick
 * is ignored completely and the screen stays open.
 */
package air.com.soldelin.staemme.game.reports;

import androidx.activity.OnBackPressedCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ReportFolder;




import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.model.AuthResponse;

import android.os.BaseBundle;




final class FolderPickHandler extends kotlin.jvm.internal.Lambda implements Function1 {
    final SelectFolderFragment fragment;

    FolderPickHandler(SelectFolderFragment selectFolderFragment) {
        super(1);
        this.fragment = selectFolderFragment;
    }

    @Override
    public Object invoke(Object obj) {
        onFolderPicked((ReportFolder) obj);
        return Unit.INSTANCE;
    }

    public final void onFolderPicked(ReportFolder folder) {
        Intrinsics.checkNotNullParameter(folder, "folder");
        GameVM.State user = fragment.getVillageViewModel().getStateLive().getValue();
        if (user != null) {
            Account session = user.getAccount();
            if (session != null) {
                AuthResponse.WorldSession worldSession = session.worldSession;
                if (worldSession != null) {
                    String sid = worldSession.getSid();
                    if (sid != null) {
                        // A non-null "report" argument means the picker was opened to move that
                        // report; without it the pick only changes the selected folder.
                        if (fragment.getArguments() != null && fragment.getArguments().getString("report") != null) {
                            ReportsViewModel reportsViewModel = fragment.getReportsViewModel();
                            BaseBundle arguments = fragment.getArguments();
                            String report = arguments != null ? arguments.getString("report") : null;
                            Intrinsics.checkNotNull(report);
                            reportsViewModel.moveReport(sid, report, folder);
                        } else {
                            fragment.getReportsViewModel().onFolderSelected(sid, folder);
                        }

                        // The callback is created in the fragment's onCreate; running it pops this
                        // screen from the navigation back stack and unregisters it from the
                        // dispatcher.
                        if (fragment.getBackCallback() != null) {
                            OnBackPressedCallback backCallback = fragment.getBackCallback();
                            Intrinsics.checkNotNull(backCallback);
                            backCallback.handleOnBackPressed();
                        }
                    }
                }
            }
        }
    }
}
