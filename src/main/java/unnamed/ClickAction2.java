package unnamed;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

import air.com.soldelin.staemme.GameApp;
import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.GameCallbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;

import androidx.fragment.app.DialogFragment;

public final class ClickAction2 implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object payload;

    public ClickAction2(int kind, Object data) {
        this.kind = kind;
        this.payload = data;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0: {
                VillageHeadquartersFragment hrq = (VillageHeadquartersFragment) this.payload;

                GameApp app = GameApp.instance;
                Context c = GameApp.Companion.getInstance();
                Resources res = c.getResources();
                boolean tablet = res.getBoolean(R.bool.is_tablet);

                if (tablet) {
                    Fragment bf = hrq.getParentFragment();
                    Object tmp;
                    if (bf instanceof DialogFragment) {
                        tmp = (DialogFragment) bf;
                    } else
                        tmp = null;
                    if (tmp != null)
                        ((DialogFragment) tmp).dismiss();
                }
                GameCallbacks navigator = hrq.navigator;
                if (navigator != null) {
                    navigator.onAction(GameCallbacks.GameAction.ShowOverviewAction.instance);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                    throw null;
                }
                break;
            }
            // The default branch was the Facebook login button's logout confirmation, a library
            // lambda merged into this class; the library holds it.
        }
    }
}
