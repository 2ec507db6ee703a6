/*
 * Adjusts the icons inside a Material BottomNavigationView by reaching into its view tree. Child 0
 * is taken as the menu view, and each of its children as an item view whose icon has the id
 * R.id.icon. Each method wraps the item work in a try block that only prints the exception, so a
 * layout that differs is logged instead of crashing.
 */
package com.FenroTix.io.widget;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.FenroTix.io.R;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationViewHelper {

    public static void setImageSize(BottomNavigationView bottomNavigationView, int width, int height) {
        // This cast sits outside the try, so if child 0 is not a menu view the ClassCastException
        // reaches the caller.
        BottomNavigationMenuView menuView= (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        try {
            // Only the first item is resized, and its icon is looked up by R.id.icon. If
            // that id is absent, the null view fails inside the try and is only logged.
            BottomNavigationItemView bottomNavigationItemView= (BottomNavigationItemView) menuView.getChildAt(0);
            ImageView iconView = bottomNavigationItemView.findViewById(R.id.icon);
            //设置imageView宽高
            ViewGroup.LayoutParams gdLp = iconView.getLayoutParams();
            gdLp.height = height;
            gdLp.width = width;
            iconView.setLayoutParams(gdLp);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void setImageMarginTop(BottomNavigationView bottomNavigationView, int margin) {
        BottomNavigationMenuView menuView= (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        try {
            for (int i = 0; i < menuView.getChildCount(); i++){
                BottomNavigationItemView bottomNavigationItemView= (BottomNavigationItemView) menuView.getChildAt(i);
                ImageView iconView = bottomNavigationItemView.findViewById(R.id.icon);
                //设置imageView上边距
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) iconView.getLayoutParams();
                // The cast above assumes margin layout params. A failure on any item ends the
                // loop, so earlier items keep the new margin and later ones do not.
                lp.topMargin = margin;
                iconView.setLayoutParams(lp);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void replaceRefreshImage(BottomNavigationView bottomNavigationView, int index, String url) {
        BottomNavigationMenuView menuView= (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        try {
            // An index past the last item gives a null view, and the resulting exception is only
            // printed.
            BottomNavigationItemView bottomNavigationItemView= (BottomNavigationItemView) menuView.getChildAt(index);
            ImageView iconView = bottomNavigationItemView.findViewById(R.id.icon);
            // Glide loads the URL asynchronously and sets the image on the icon when it arrives,
            // using the navigation view's context.
            Glide.with(bottomNavigationView.getContext()).load(url).into(iconView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
