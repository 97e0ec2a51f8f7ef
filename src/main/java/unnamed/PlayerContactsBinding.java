/*
 * Inflates the player contacts layout and gathers its views into one binding. inflate first checks
 * the top bar and its five children, then the progress frame, the contacts RecyclerView and the
 * empty-items text. It builds the binding only if all of them are found. Views are cast to their
 * expected types, so a view of another type fails with ClassCastException.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import air.com.soldelin.staemme.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the frg_player_contacts layout. inflate throws (NullPointerException naming the
 * view) whenever a required view is absent.
 */
public final class PlayerContactsBinding {
   public final LinearLayout rootView;
   public final RecyclerView contactsList;
   public final TextView emptyView;
   public final ProgressViewHolder progressLayout;
   public final ContactsTopBarBinding topBar;

   public PlayerContactsBinding(LinearLayout rootView, ContactsTopBarBinding topBar, ProgressViewHolder progressLayout, RecyclerView contactsList, TextView emptyView) {
      this.rootView = rootView;
      this.topBar = topBar;
      this.progressLayout = progressLayout;
      this.contactsList = contactsList;
      this.emptyView = emptyView;
   }

   public static PlayerContactsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // attachToParent is false, so the returned root is not yet added to parent.
      View root = inflater.inflate(R.layout.frg_player_contacts, parent, false);
      // id is reassigned before each root-level lookup, so the shared error at the end names
      // whichever view was missing.
      int id = R.id.layout_player_contacts_top_bar;
      View topBar = ViewBindings.findChildViewById(root, R.id.layout_player_contacts_top_bar);
      if (topBar != null) {
         // Children of the top bar are reported against the top bar itself
         int childId = R.id.guideline2;
         // Guidelines are looked up only to confirm they exist; their references are not kept.
         if ((Guideline) ViewBindings.findChildViewById(topBar, R.id.guideline2) == null) {
            CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(topBar.getResources().getResourceName(childId)));
            return null;
         }
         childId = R.id.leftBorder;
         if ((Guideline) ViewBindings.findChildViewById(topBar, R.id.leftBorder) == null) {
            CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(topBar.getResources().getResourceName(childId)));
            return null;
         }
         childId = R.id.tvClosePlayerContactsLabel;
         // The three text views found here become ContactsTopBarBinding's arguments in this order:
         // close label, add action, select all.
         AppCompatTextView closeLabel = (AppCompatTextView) ViewBindings.findChildViewById(topBar, R.id.tvClosePlayerContactsLabel);
         if (closeLabel == null) {
            CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(topBar.getResources().getResourceName(childId)));
            return null;
         }
         childId = R.id.tvPlayerContactsAddAction;
         AppCompatTextView addAction = (AppCompatTextView) ViewBindings.findChildViewById(topBar, R.id.tvPlayerContactsAddAction);
         if (addAction == null) {
            CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(topBar.getResources().getResourceName(childId)));
            return null;
         }
         childId = R.id.tvSelectAll;
         AppCompatTextView selectAll = (AppCompatTextView) ViewBindings.findChildViewById(topBar, R.id.tvSelectAll);
         if (selectAll == null) {
            CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(topBar.getResources().getResourceName(childId)));
            return null;
         }
         // Assumes the top bar's root view is a ConstraintLayout; the binding keeps only the three
         // text views.
         ConstraintLayout topBarLayout = (ConstraintLayout) topBar;
         ContactsTopBarBinding topBarBinding = new ContactsTopBarBinding(closeLabel, addAction, selectAll);
         id = R.id.layout_progress;
         View progressView = ViewBindings.findChildViewById(root, R.id.layout_progress);
         if (progressView != null) {
            FrameLayout progressFrame = (FrameLayout) progressView;
            // The progress frame is wrapped in a ProgressViewHolder rather than bound directly.
            ProgressViewHolder progressBinding = new ProgressViewHolder(progressFrame);
            id = R.id.rcvPlayerContacts;
            RecyclerView contacts = (RecyclerView) ViewBindings.findChildViewById(root, R.id.rcvPlayerContacts);
            if (contacts != null) {
               id = R.id.tvNoItems;
               TextView noItems = (TextView) ViewBindings.findChildViewById(root, R.id.tvNoItems);
               // Each failed root-level lookup drops through the nested ifs to the single throw
               // below.
               if (noItems != null) {
                  LinearLayout rootLayout = (LinearLayout) root;
                  return new PlayerContactsBinding(rootLayout, topBarBinding, progressBinding, contacts, noItems);
               }
            }
         }
      }

      // The message uses root's resources and the id held at this point. For example, with
      // rcvPlayerContacts absent, id still holds R.id.rcvPlayerContacts and that name is reported,
      // since tvNoItems was never looked up.
      CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
      return null;
   }
}
