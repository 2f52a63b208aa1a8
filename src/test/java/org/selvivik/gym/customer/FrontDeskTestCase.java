package org.selvivik.gym.customer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.selvivik.gym.BackendTestCase;
import org.selvivik.gym.backend.GymBackend;

/**
 * The front desk's work (role 1) against the stand-in: the test seed plus the front desk's sales,
 * deposits and card money of frontdesk-test.json, kept apart so that other roles' day totals stay.
 */
public abstract class FrontDeskTestCase extends BackendTestCase {

    @Override
    protected InputStream seed() throws IOException {
        ObjectNode seed = (ObjectNode) GymBackend.JSON.readTree(super.seed());
        GymBackend.JSON.readTree(getClass().getResourceAsStream("/frontdesk-test.json")).fields()
                .forEachRemaining(e -> seed.withArray(e.getKey()).addAll((ArrayNode) e.getValue()));
        return new ByteArrayInputStream(GymBackend.JSON.writeValueAsBytes(seed));
    }

    /** The text of every TextView under the view, one per line. */
    protected static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
