// Stand-in for a shrunk unmodifiable iterator.
package s3;

import java.util.Iterator;

public abstract class p_2 implements Iterator<Object> {
}
