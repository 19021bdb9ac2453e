/*
 * Declares the operations a card view hands off to an implementation, each taking the CardViewHost
 * it acts on. Background color, corner radius, elevation and maximum elevation have getter and
 * setter pairs, minimum width and height are read only, and padding has two update methods;
 * initialize receives color, radius, elevation and maximum elevation together.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

public interface CardViewOperations {
    void setBackgroundColor(CardViewHost cardView, ColorStateList color);

    ColorStateList getCardBackgroundColor(CardViewHost cardView);

    float getMinWidth(CardViewHost cardView);

    float getMinHeight(CardViewHost cardView);

    float getRadius(CardViewHost cardView);

    void setRadius(CardViewHost cardView, float radius);

    void initializeBackground(CardViewHost cardView);

    void updatePadding(CardViewHost cardView);

    void setMaxElevation(CardViewHost cardView, float maxElevation);

    float getMaxElevation(CardViewHost cardView);

    float getElevation(CardViewHost cardView);

    void setElevation(CardViewHost cardView, float elevation);

    void refreshPadding(CardViewHost cardView);

    void initialize(CardViewHost cardView, Context context, ColorStateList backgroundColor, float radius,
                    float elevation, float maxElevation);
}
