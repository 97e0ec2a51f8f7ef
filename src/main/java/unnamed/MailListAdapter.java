/*
 * Binds each mail in itemList to an item_mail row and sends row taps and delete taps to the two
 * listeners. Both listeners are read when a tap happens, not at bind time, so a listener set after
 * binding still gets taps, and a null listener drops them. Row order and contents come only from
 * itemList.
 */
package unnamed;

import air.com.soldelin.staemme.R;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The mail list's rows (item_mail): subject, sender and date; unread mails (readState 0) in bold.
 * In delete mode (MailInfo.selected) a row shows a delete control. A tap on a row goes to
 * itemListener with a MailListItem.Mail, a tap on the delete control to checkListener.
 */
public final class MailListAdapter extends RecyclerView.Adapter<MailListAdapter.MailViewHolder> {
    /**
     * A raw list that onBindViewHolder casts to MailInfo, so it must hold only MailInfo; null
     * counts as empty.
     */
    public List itemList;
    public MailClickListener itemListener;
    public SwipeListener checkListener;

    @Override
    public int getItemCount() {
        return itemList != null ? itemList.size() : 0;
    }

    @Override
    public MailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mail, parent, false));
    }

    @Override
    public void onBindViewHolder(MailViewHolder holder, int position) {
        MailInfo mail = (MailInfo) itemList.get(position);
        holder.subject.setText(mail.subject);
        // A readState of 0 gives bold and any other value gives normal, so a recycled row never
        // keeps a previous mail's bold.
        holder.subject.setTypeface(null, mail.readState == 0 ? Typeface.BOLD : Typeface.NORMAL);
        holder.sender.setText(mail.mailUser);
        holder.date.setText(mail.lastPost);
        holder.delete.setVisibility(mail.selected ? View.VISIBLE : View.GONE);
        // The position is read from the holder at tap time, so a row that moved since binding
        // reports where it is now.
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemClick(holder.getAdapterPosition(), new MailListItem.Mail(mail));
            }
        });
        holder.delete.setOnClickListener(v -> {
            if (checkListener != null) {
                // Passes the row's itemView, from which a listener can look up the row's adapter
                // position.
                checkListener.onSwipe(holder.itemView);
            }
        });
    }

    public static final class MailViewHolder extends RecyclerView.ViewHolder {
        public final TextView subject;
        public final TextView sender;
        public final TextView date;
        public final ImageButton delete;

        public MailViewHolder(View view) {
            super(view);
            subject = view.findViewById(R.id.tvMailSubject);
            sender = view.findViewById(R.id.tvMailSender);
            date = view.findViewById(R.id.tvMailDate);
            delete = view.findViewById(R.id.btnMailRowDelete);
        }
    }
}
