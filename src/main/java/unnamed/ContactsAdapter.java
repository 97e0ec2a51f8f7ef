/*
 * Backs the contacts list. Each row shows a contact's name and a check box bound to that Contact's
 * own selected flag, so the flags on the shared Contact objects are the only selection state.
 * selectedNames reads those flags, and selectAll and row taps set them. Every change calls
 * notifyDataSetChanged so that all rows rebind. items is a public field, and assigning a new list
 * does not notify by itself.
 */
package unnamed;

import air.com.soldelin.staemme.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts list (item_player_contact): a tap checks a contact; in single-select mode it
 * unchecks the others.
 */
public final class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactViewHolder> {
    public final boolean singleChoice;
    public List<Contact> items = new ArrayList<>();

    public ContactsAdapter(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    /** The names of the checked contacts. */
    public final List<String> selectedNames() {
        // Names come out in list order, and an empty list gives an empty result.
        List<String> names = new ArrayList<>();
        for (Contact contact : items) {
            if (contact.getSelected()) {
                names.add(contact.getName());
            }
        }
        return names;
    }

    public final void selectAll() {
        for (Contact contact : items) {
            contact.setSelected(true);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        Contact contact = items.get(position);
        holder.name.setText(contact.getName());
        holder.check.setChecked(contact.getSelected());
        holder.itemView.setOnClickListener(v -> {
            // Read before clearing, because single-choice mode also clears this contact. With A
            // checked, tapping B leaves only B checked, and tapping A again leaves none checked.
            boolean selected = !contact.getSelected();
            if (singleChoice) {
                for (Contact other : items) {
                    other.setSelected(false);
                }
            }
            contact.setSelected(selected);
            // A full refresh, because in single-choice mode rows other than the tapped one may
            // have changed.
            notifyDataSetChanged();
        });
    }

    public static final class ContactViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final CheckBox check;

        public ContactViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tvContactName);
            check = view.findViewById(R.id.cbContact);
        }
    }
}
