package photo.editor.fight.CustomCollage;

/** A layout whose lines may run slanted. */
public abstract class SlantCollageLayout extends CollageLayout {
    protected SlantCollageLayout(String recipe) {
        super(recipe);
    }
}
