package gpufilters;

/**
 * A stage of the editor's GPU filter chain (every class in this package, and EmptyFilter). The
 * stages are GPUImage filters; this type lets the view, the renderer and the save task hold any of
 * them, wait on it while the renderer works, and destroy it.
 */
public interface ImageFilter {
    void destroy();
}
