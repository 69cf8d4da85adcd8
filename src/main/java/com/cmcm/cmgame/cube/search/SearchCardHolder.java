/*
 * Renders the search entry card and opens the search screen when the card is tapped. The
 * constructor sets a click listener on the whole item view and finds the text view.
 * createPresenter builds a SearchCardPresenter with this holder as its view, and text arrives
 * through bindSearchInfo. A tap goes through onClickSearch to startSearchActivity.
 */
package com.cmcm.cmgame.cube.search;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.gamedata.holder.BaseCubeHolder;
import com.cmcm.cmgame.search.CmSearchActivity;
import com.lorleza.jibubao.R;

import unnamed.CubePresenter;
import unnamed.SearchCardInfo;
import unnamed.SearchCardPresenter;
import unnamed.SearchCardView;

public class SearchCardHolder extends BaseCubeHolder implements SearchCardView {
    public TextView searchText;

    public Context context;


    public SearchCardHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSearch(SearchCardHolder.this);
            }
        });

        searchText = itemView.findViewById(R.id.search_layout);
    }

    @Override
    public CubePresenter createPresenter() {
        return createSearchPresenter();
    }

    public SearchCardPresenter createSearchPresenter() {
        return new SearchCardPresenter(this);
    }

    @Override
    public void bindSearchInfo(SearchCardInfo model) {
        // A null model leaves the previously shown text unchanged.
        if (model != null) {
            searchText.setText(model.getSearchText());
        }
    }

    public static void onClickSearch(SearchCardHolder holder) {
        holder.startSearchActivity();
    }

    public final void startSearchActivity() {
        // The host Activity from GameView is preferred, so the search screen opens in its task,
        // and overridePendingTransition(0, 0) turns off the open animation.
        if (GameView.getActivity() != null) {
            Log.d("SearchCardHolder", "startSearchActivity: ");
            Intent intent = new Intent(GameView.getActivity(), CmSearchActivity.class);
            intent.putExtra("source",1);
            GameView.getActivity().startActivity(intent);
            GameView.getActivity().overridePendingTransition(0, 0);
        } else {
            // 未设置 Activity 上下文，以 Intent::FLAG_ACTIVITY_NEW_TASK 模式开启搜索Activity。
            Log.d("SearchCardHolder", "GameView.getActivity() is null");
            Intent intent = new Intent(context, CmSearchActivity.class);
            intent.putExtra("source",1);
            // This flag is needed to start an activity from a context that is not an Activity,
            // such as the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
