/*
 * Binds a list of Transaction objects to list rows, one row per position, reusing the view Android
 * passes back when there is one. Each row shows the particulars and looks up the transaction's
 * category by case-insensitive name in AppConstants.categoryNames. When found, that index selects
 * the label in LABELS, the icon and the dot colour. The amount gets the optional mode prefix and a
 * Cr or Dr suffix by type.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daldarel.mpocketapp.R;

import java.util.ArrayList;

/**
 * Rows of row_item_for_transaction_list_layout: particulars, the tagged category with its icon and
 * colour (AppConstants.categoryNames/Icons/Colors), and the amount marked Cr in green or Dr in red.
 */
public class TransactionListAdapter extends BaseAdapter {

    /**
     * Indexed in step with AppConstants.categoryNames, so position 2 labels whatever name sits at
     * index 2 there; reordering one array without the other mislabels rows.
     */
    public static final int[] LABELS = {R.string.mobile, R.string.entertainment, R.string.food, R.string.household,
            R.string.others, R.string.personal, R.string.savings, R.string.travel, R.string.utility};

    public final Context context;
    public final ArrayList<Transaction> transactions;

    public TransactionListAdapter(Context context, ArrayList<Transaction> transactions) {
        this.context = context;
        this.transactions = transactions;
    }

    @Override
    public int getCount() {
        return transactions.size();
    }

    @Override
    public Object getItem(int position) {
        return transactions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id moves with its row when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.row_item_for_transaction_list_layout, parent, false);
        }
        Transaction transaction = transactions.get(position);
        TextView storeName = view.findViewById(R.id.store_name_tv);
        TextView categoryName = view.findViewById(R.id.category_name_tv);
        ImageView categoryIcon = view.findViewById(R.id.category_icon_iv);
        TextView amount = view.findViewById(R.id.amount_tv);
        ImageView colorDot = view.findViewById(R.id.color_dot_iv);
        storeName.setText(transaction.getDescription());
        int category = -1;
        // There is no break: if two names matched, the later index wins; a null category matches
        // none and leaves -1, giving the untagged look.
        for (int i = 0; i < AppConstants.categoryNames.length; i++) {
            if (AppConstants.categoryNames[i].equalsIgnoreCase(transaction.getCategory())) {
                category = i;
            }
        }
        if (category >= 0) {
            categoryName.setText(context.getString(LABELS[category]));
            categoryIcon.setImageResource(AppConstants.categoryIcons[category]);
            colorDot.setVisibility(View.VISIBLE);
            colorDot.setColorFilter(AppConstants.categoryColors[category], PorterDuff.Mode.SRC_IN);
        } else {
            categoryName.setText(context.getString(R.string.untagged));
            categoryIcon.setImageResource(R.drawable.others);
            colorDot.setVisibility(View.INVISIBLE);
        }
        // With modeText null the amount stands alone; otherwise it is prefixed, so amount 52000 of
        // type C shows as the prefix, then 52000, then Cr.
        String text = AppConstants.modeText == null ? transaction.getAmount() : AppConstants.modeText + transaction.getAmount();
        // getType must not be null here; a type other than C or D gets the plain amount and no
        // colour is set.
        if (transaction.getType().equalsIgnoreCase("C")) {
            amount.setText(text + " Cr");
            amount.setTextColor(ContextCompat.getColor(context, R.color.credit_green));
        } else if (transaction.getType().equalsIgnoreCase("D")) {
            amount.setText(text + " Dr");
            amount.setTextColor(ContextCompat.getColor(context, R.color.credit_red));
        } else {
            amount.setText(text);
        }
        return view;
    }
}
