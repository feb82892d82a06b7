package models;

/** A light effect, with the blend type it is laid over the photo with (0 to 3). */
public class EffectItem extends EditorItem {
    public int blendType;

    public EffectItem(int blendType, String name, String path, String thumb) {
        super(name, path, thumb);
        this.blendType = blendType;
    }
}
