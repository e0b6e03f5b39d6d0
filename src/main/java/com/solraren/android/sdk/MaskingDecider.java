/*
 * Decides whether a view's content should be masked. A weakly keyed per-view cache is checked
 * first, then an ordered list of class rules that starts with EditText and WebView, both set to
 * mask. The caller passes the default used when no rule applies, and isDefaultMaskingEnabled reads
 * that default from the project configuration.
 */
package com.solraren.android.sdk;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class MaskingDecider {

    public final FeatureConfiguration config;
    /**
     * Keys are held weakly, so an entry disappears once its view is otherwise unreachable. A
     * stored value wins over the rules for that view.
     */
    public final Map<View, Boolean> maskCache = new WeakHashMap<>();
    public final List<MaskingRule> rules = new ArrayList<>();

    public MaskingDecider(FeatureConfiguration projectConfiguration) {
        this.config = projectConfiguration;
        rules.add(new MaskingRule(EditText.class, true));
        rules.add(new MaskingRule(WebView.class, true));
    }

    public boolean isDefaultMaskingEnabled() {
        // Falls back to true when the configuration lacks the key.
        return config.getBoolean(ConfigKey.SESSION_REPLAY_DEFAULT_MASKING, true);
    }

    public boolean shouldMask(View view, boolean defaultMasking) {
        Boolean cached = maskCache.get(view);
        if (cached != null) {
            return cached;
        }

        return matchesRule(view, defaultMasking);
    }

    /**
     * Rules are checked in list order. A matching rule whose mask value is true returns true at
     * once. A matching rule whose mask value is false switches the result to false, but a later
     * matching rule can still return true. Example: an EditText with defaultMasking false returns
     * true from the first rule.
     */
    public final boolean matchesRule(View view, boolean defaultMasking) {
        for (int i = 0, ruleCount = rules.size(); i < ruleCount; i++) {
            if (rules.get(i).getViewClass().isInstance(view)) {
                if (rules.get(i).getMaskValue()) {
                    return true;
                }
                defaultMasking = false;
            }
        }
        return defaultMasking;
    }

    public static class MaskingRule {
        public final Class<?> viewClass;
        public final Boolean maskValue;

        public MaskingRule(Class<?> viewClass, Boolean maskValue) {
            this.viewClass = viewClass;
            this.maskValue = maskValue;
        }

        public Class<?> getViewClass() {
            return viewClass;
        }

        public Boolean getMaskValue() {
            return maskValue;
        }

        /**
         * Equality and hash use only the view class, so two rules for the same class with
         * different mask values count as equal.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other == null || MaskingRule.class != other.getClass()) {
                return false;
            }
            MaskingRule rule = (MaskingRule) other;
            return viewClass.equals(rule.viewClass);
        }
        
        @Override
        public int hashCode() {
            return viewClass.hashCode();
        }
    }
}
