/*
 * Keeps a linked chain of classes in which each node points to its parent, so code walking nested
 * types can push one node per level and search upward for a type already on the chain. Callbacks
 * can be attached to a node and later run with a ResolvedType. toString prints the callback count
 * and the type names from this node to the root.
 */
package unnamed;

import java.util.ArrayList;

public final class ClassStack {
	
	public final ClassStack parent;
	
    public final Class<?> type;

    public ArrayList<StackCallback> callbacks;
    
    public ClassStack(Class<?> subtype) {
        this(null, subtype);
    }

    public ClassStack(ClassStack parent, Class<?> subtype)
    {
        this.parent = parent;
        this.type = subtype;
    }

    /**
     * Compares by identity (==), starting at this node and following parent links to the root;
     * returns null when no node on the chain has the target type.
     */
    public ClassStack findAncestor(Class<?> targetType)
    {
        if (type == targetType) {
            return this;
        }
        for (ClassStack curr = parent; curr != null; curr = curr.parent) {
            if (curr.type == targetType) {
                return curr;
            }
        }
        return null;
    }
    
    /**
     * Leaves this node unchanged and returns a new child whose parent is this node.
     */
    public ClassStack push(Class<?> subtype) {
        return new ClassStack(this, subtype);
    }
    
    /**
     * The list is created on the first add, so callbacks stays null for nodes without any, which
     * is why dispatch and toString check for null.
     */
    public void addCallback(StackCallback cb) {
        if (callbacks == null) {
            callbacks = new ArrayList<StackCallback>();
        }
        callbacks.add(cb);
    }
    

	 public void dispatch(ResolvedType context) {
	    if (callbacks != null) {
	        for (StackCallback cb : callbacks) {
	            cb.handle(context);
	        }
	    }
	}
    
	@Override
	public String toString()
    {
		StringBuilder sb = new StringBuilder();
        sb.append("[ClassStack (self-refs: ")
          .append(callbacks == null ? "0" : String.valueOf(callbacks.size()))
          .append(')');
        ClassStack curr = this;
        while (curr != null) {
        	sb.append(' ');
        	sb.append(curr.type.getName());
        	curr = curr.parent;
        }
        sb.append(']');
        return sb.toString();
    }

}
