/*
 * Holds one quiz category: a numeric id that doubles as its string key, an icon resolved from that
 * id, an in-memory locked flag, and a progress level kept in SettingsStore rather than in a field,
 * so the level outlives the object.
 */
package com.soldevel.quiz;

import app.util.AppContext;
import app.util.SettingsStore;

import com.soldevel.quiz.mania.R;

public class Category {

    private int id;
    private int iconRes;
    private boolean locked = false;
    public String getKey() {
        return "" + id;
    }
    Category(int id,String descriptor) {
        this.id = id;

        // getIdentifier returns 0 when no drawable named category_<id> exists, so such ids fall
        // back to the category_9 icon.
        iconRes = AppContext.current().getResources().getIdentifier("category_" + id,"drawable", AppContext.current().getPackageName());
        if(iconRes == 0){
            iconRes = R.drawable.category_9;
        }
    }

    public void setLevel(int level) {
        SettingsStore.getInstance().putInt(id + "_level",level);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getLevel() {
        return SettingsStore.getInstance().getInt(id + "_level",0);
    }

    public boolean isLocked() {
        return locked;
    }
}
