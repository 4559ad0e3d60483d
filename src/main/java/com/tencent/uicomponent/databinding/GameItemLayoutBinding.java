/*
 * Binds the game item layout: it finds fourteen views by id under a root and keeps nine of them as
 * public fields for callers to fill in. The kept views are the download button, three image views,
 * the corner layout, the foreground frame and three text views. The other five are looked up only
 * so that binding fails when they are absent: four Space views and the gift ImageView. bind checks
 * the ids in a fixed order and throws a NullPointerException naming the first id that is missing.
 * inflate attaches the layout to a parent and binds against that parent.
 */
package com.tencent.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.basiccomponent.ui.CornerConstraintLayout;
import com.tencent.iwan.imageloader.IwanDraweeView;
import com.tencent.uicomponent.R;
import com.tencent.uicomponent.SubscribeExperienceView;

public final class GameItemLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * The download button is typed as SubscribeExperienceView, so callers can set its extra
     * download click listener through this field.
     */
    @NonNull
    public final SubscribeExperienceView gameDownload;

    @NonNull
    public final IwanDraweeView gameAlphaBg;

    /**
     * The background container has the id game_bg, spelled in snake case, unlike the other ids in
     * this layout.
     */
    @NonNull
    public final CornerConstraintLayout gameBg;

    @NonNull
    public final IwanDraweeView gameBlurBg;

    @NonNull
    public final FrameLayout gameForeground;

    @NonNull
    public final TextView gameGiftTip;

    @NonNull
    public final IwanDraweeView gameIcon;

    @NonNull
    public final TextView gameName;

    @NonNull
    public final TextView gameSize;

    /**
     * The constructor takes downloadSpace, giftIcon, guideLeft, guideTop and iconSpace but does
     * not store them. After binding they can only be reached by looking them up under rootView.
     */
    private GameItemLayoutBinding(@NonNull View rootView,
            @NonNull SubscribeExperienceView gameDownload,
            @NonNull Space downloadSpace, @NonNull IwanDraweeView gameAlphaBg,
            @NonNull CornerConstraintLayout gameBg, @NonNull IwanDraweeView gameBlurBg,
            @NonNull FrameLayout gameForeground, @NonNull TextView gameGiftTip,
            @NonNull IwanDraweeView gameIcon, @NonNull TextView gameName,
            @NonNull TextView gameSize, @NonNull ImageView giftIcon, @NonNull Space guideLeft,
            @NonNull Space guideTop, @NonNull Space iconSpace) {
        this.rootView = rootView;
        this.gameDownload = gameDownload;
        this.gameAlphaBg = gameAlphaBg;
        this.gameBg = gameBg;
        this.gameBlurBg = gameBlurBg;
        this.gameForeground = gameForeground;
        this.gameGiftTip = gameGiftTip;
        this.gameIcon = gameIcon;
        this.gameName = gameName;
        this.gameSize = gameSize;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GameItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The order of the lookups decides which id is reported. For example, if both gameName and
        // giftIcon are absent, the search stops at gameName and that id goes into the message.
        missingId: {
            // findViewById's result is cast to the declared type. If a view has the right id but
            // the wrong class, this throws ClassCastException instead of the missing-view
            // exception.
            id = R.id.GameDownload;
            SubscribeExperienceView gameDownload = rootView.findViewById(id);
            if (gameDownload == null) {
                break missingId;
            }

            // A Space view is still required to exist even though no field keeps it.
            id = R.id.downloadSpace;
            Space downloadSpace = rootView.findViewById(id);
            if (downloadSpace == null) {
                break missingId;
            }

            id = R.id.gameAlphaBg;
            IwanDraweeView gameAlphaBg = rootView.findViewById(id);
            if (gameAlphaBg == null) {
                break missingId;
            }

            id = R.id.game_bg;
            CornerConstraintLayout gameBg = rootView.findViewById(id);
            if (gameBg == null) {
                break missingId;
            }

            id = R.id.gameBlurBg;
            IwanDraweeView gameBlurBg = rootView.findViewById(id);
            if (gameBlurBg == null) {
                break missingId;
            }

            id = R.id.gameForeground;
            FrameLayout gameForeground = rootView.findViewById(id);
            if (gameForeground == null) {
                break missingId;
            }

            id = R.id.gameGiftTip;
            TextView gameGiftTip = rootView.findViewById(id);
            if (gameGiftTip == null) {
                break missingId;
            }

            id = R.id.gameIcon;
            IwanDraweeView gameIcon = rootView.findViewById(id);
            if (gameIcon == null) {
                break missingId;
            }

            id = R.id.gameName;
            TextView gameName = rootView.findViewById(id);
            if (gameName == null) {
                break missingId;
            }

            id = R.id.gameSize;
            TextView gameSize = rootView.findViewById(id);
            if (gameSize == null) {
                break missingId;
            }

            id = R.id.giftIcon;
            ImageView giftIcon = rootView.findViewById(id);
            if (giftIcon == null) {
                break missingId;
            }

            id = R.id.guideLeft;
            Space guideLeft = rootView.findViewById(id);
            if (guideLeft == null) {
                break missingId;
            }

            id = R.id.guideTop;
            Space guideTop = rootView.findViewById(id);
            if (guideTop == null) {
                break missingId;
            }

            id = R.id.iconSpace;
            Space iconSpace = rootView.findViewById(id);
            if (iconSpace == null) {
                break missingId;
            }

            // The constructor is reached only after all fourteen lookups have found a view, so
            // every stored field is non-null.
            return new GameItemLayoutBinding(rootView, gameDownload, downloadSpace, gameAlphaBg,
                    gameBg, gameBlurBg, gameForeground, gameGiftTip, gameIcon, gameName, gameSize,
                    giftIcon, guideLeft, guideTop, iconSpace);
        }
        // At this point id holds the first id that was not found, and its full resource name goes
        // into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GameItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent is checked before inflating because the layout must be attached to it; a null
        // parent fails here with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout is attached to the parent, and bind searches the parent, so getRoot() returns
        // the parent and not the inflated view.
        inflater.inflate(R.layout.game_item_layout, parent);
        return bind(parent);
    }
}
