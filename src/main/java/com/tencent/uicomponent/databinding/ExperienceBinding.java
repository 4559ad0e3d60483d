/*
 * Binds the experience layout and keeps its root, a ProgressBar with id state and a TextView with
 * id txt. bind looks up each id in that order and throws a NullPointerException that names the
 * first id it cannot find. inflate adds the layout to a given parent and then binds against that
 * parent, so the parent becomes the root.
 */
package com.tencent.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.uicomponent.R;

public final class ExperienceBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView textView;

    private ExperienceBinding(@NonNull View rootView, @NonNull ProgressBar progressBar,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ExperienceBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block while id still holds the id that was not
        // found. The only way to leave normally is the return inside the block.
        missingId: {
            id = R.id.state;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.txt;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            return new ExperienceBinding((View) rootView, progressBar, textView);
        }
        // getResourceName gives the full name in the form package:type/entry, so the error message
        // names the view, for example an id ending in id/txt.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ExperienceBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating with a parent attaches the new views as its children. That is why the lookup
        // that follows searches the parent itself.
        inflater.inflate(R.layout.experience, parent);
        return bind(parent);
    }
}
