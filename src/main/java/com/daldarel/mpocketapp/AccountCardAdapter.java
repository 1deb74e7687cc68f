/*
 * A ViewPager adapter that shows one card page per account, built from four parallel string lists
 * that are read at the same index. instantiateItem inflates a fresh card layout for a position,
 * fills its four text views from the lists and adds it to the pager. destroyItem removes that same
 * view. isViewFromObject works because each page's key object is its own root view.
 */
package com.daldarel.mpocketapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import unnamed.AppConstants;
import androidx.viewpager.widget.PagerAdapter;

public class AccountCardAdapter extends PagerAdapter {
    /**
     * The inflater and view fields are reassigned on every instantiateItem call, so they refer to
     * the most recently built page, not to any particular position.
     */
    public LayoutInflater inflater;
    public Context context;
    public ArrayList<String> dates;
    public ArrayList<String> balances;
    public ArrayList<String> cardNumbers;
    public ArrayList<String> savingAccounts;
    public CardView cardView;
    public TextView balanceView, cardNumberView, savingAccountView, dateView;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager vp = (ViewPager) container;
        View view = (View) object;
        vp.removeView(view);
    }

    @Override
    public int getCount() {
        // The page count comes from cardNumbers alone, so balances, savingAccounts and dates must
        // hold at least as many entries, or get(position) throws for the extra pages.
        return cardNumbers.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View item_view = inflater.inflate(R.layout.view_pager_card_layout, null);
        cardView = (CardView) item_view.findViewById(R.id.card_view);
        balanceView = (TextView) item_view.findViewById(R.id.current_balance_tv);
        cardNumberView = (TextView) item_view.findViewById(R.id.card_number_tv);
        savingAccountView = (TextView) item_view.findViewById(R.id.saving_account_tv);
        dateView = (TextView) item_view.findViewById(R.id.date_tv);
        ViewPager vp = (ViewPager) container;
        balanceView.setText(AppConstants.modeText + balances.get(position));
        // Shows the card number from index 12 onward; for a 16-character number that is the last 4
        // characters. A number shorter than 12 characters makes substring throw.
        cardNumberView.setText(cardNumbers.get(position).substring(12));
        savingAccountView.setText(savingAccounts.get(position));
        dateView.setText(dates.get(position));
        // The page's root view is also returned as its key, which lets isViewFromObject compare by
        // identity and destroyItem remove it directly.
        vp.addView(item_view, 0);
        return item_view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
