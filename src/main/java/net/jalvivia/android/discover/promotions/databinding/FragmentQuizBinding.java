/*
 * Holds typed references to the views of an inflated fragment_quiz tree: the quiz card, title,
 * subtitle, description and live label. inflate creates the tree and passes it to bind, which
 * resolves every child by id before building the binding and throws a NullPointerException naming
 * the first missing one.
 */
package net.jalvivia.android.discover.promotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvivia.android.discover.promotions.R;

/**
 * Binds fragment_quiz: the views the fragment reads.
 */
public final class FragmentQuizBinding implements ViewBinding {
    public final FrameLayout root;
    public final CardView quizCard;
    public final TextView quizTitle;
    public final TextView quizSubtitle;
    public final TextView quizDescription;
    public final TextView quizLive;

    public FragmentQuizBinding(FrameLayout root, CardView quizCard, TextView quizTitle, TextView quizSubtitle, TextView quizDescription, TextView quizLive) {
        this.root = root;
        this.quizCard = quizCard;
        this.quizTitle = quizTitle;
        this.quizSubtitle = quizSubtitle;
        this.quizDescription = quizDescription;
        this.quizLive = quizLive;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * The inflater receives parent yet attaches nothing; addView attaches the root only when
     * attachToParent is true.
     */
    public static FragmentQuizBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_quiz, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentQuizBinding bind(View view) {
        // id is updated inside each lookup call, so a break leaves it naming the missing view;
        // with quiz_subtitle and quiz_live both absent, quiz_subtitle is reported because it is
        // looked up first.
        int id = 0;
        missing: {
            CardView quizCard = ViewBindings.findChildViewById(view, id = R.id.quiz_card);
            if (quizCard == null) {
                break missing;
            }
            TextView quizTitle = ViewBindings.findChildViewById(view, id = R.id.quiz_title);
            if (quizTitle == null) {
                break missing;
            }
            TextView quizSubtitle = ViewBindings.findChildViewById(view, id = R.id.quiz_subtitle);
            if (quizSubtitle == null) {
                break missing;
            }
            TextView quizDescription = ViewBindings.findChildViewById(view, id = R.id.quiz_description);
            if (quizDescription == null) {
                break missing;
            }
            TextView quizLive = ViewBindings.findChildViewById(view, id = R.id.quiz_live);
            if (quizLive == null) {
                break missing;
            }
            // A root that is not a FrameLayout passes every lookup and fails only at this cast,
            // with ClassCastException.
            return new FragmentQuizBinding((FrameLayout) view, quizCard, quizTitle, quizSubtitle, quizDescription, quizLive);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
