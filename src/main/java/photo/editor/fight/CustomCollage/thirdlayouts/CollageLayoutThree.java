package photo.editor.fight.CustomCollage.thirdlayouts;

import photo.editor.fight.CustomCollage.CollageLayout;

/** A layout whose lines may run slanted. */
public abstract class CollageLayoutThree extends CollageLayout {
    protected CollageLayoutThree(String recipe) {
        super(recipe);
    }
}
