/*
 * Filters the game list as the user types and shows the matches as game rows. onCreate builds the
 * list, gives the adapter the page context and the launch source, and registers the list for
 * visibility checks. It then hooks the text box: every change trims the text and runs search.
 * search scans all games and hands the matches and the keyword to the adapter.
 */
package com.cmcm.cmgame.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.cube.gamelist.GameListAdapter;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.lorleza.jibubao.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.GameInfoLoader;
import unnamed.VisibilityNotifier;

/**
 * The game search page: the games whose name holds the typed keyword or that carry it as a tag, as game rows; a tap
 * launches the game. Started with the extra "source" (1 = the game home's search card).
 */
public class CmSearchActivity extends AppCompatActivity {
    public GameListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cmgame_sdk_activity_search);
        RecyclerView list = findViewById(R.id.cmgame_sdk_search_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GameListAdapter();
        adapter.setCubeContext(GameInfoLoader.loadPage());
        // A missing "source" extra turns into "0".
        adapter.setSource(String.valueOf(getIntent().getIntExtra("source", 0)));
        list.setAdapter(adapter);
        VisibilityNotifier.getInstance().watch(list);
        EditText edit = findViewById(R.id.cmgame_sdk_search_edit);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, so clearing the box empties the list.
                // Because of the trim, spaces alone count as an empty keyword.
                search(s.toString().trim());
            }
        });
    }

    /** An empty keyword lists nothing. */
    public void search(String keyword) {
        List<GameInfo> found = new ArrayList<>();
        if (!keyword.isEmpty()) {
            for (GameInfo game : GameInfoLoader.allGames()) {
                // The name match is partial and case-sensitive, while a tag must equal the keyword
                // exactly. For example, "Rac" finds a game named "Racing", but matches a tag only
                // if the tag is exactly "Rac".
                if (game.getName().contains(keyword)
                        || (game.getTypeTagList() != null && game.getTypeTagList().contains(keyword))) {
                    found.add(game);
                }
            }
        }
        // Set before setGames, so the keyword is already in place when the new rows are handed
        // over.
        adapter.keyword = keyword;
        adapter.setGames(found);
    }
}
