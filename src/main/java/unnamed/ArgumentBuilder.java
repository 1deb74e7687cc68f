/*
 * Collects positional arguments for one source and holds the result produced for them. The result
 * stays null until setResult is called, and onComplete does nothing unless a subclass overrides
 * it.
 */
package unnamed;

import java.util.ArrayList;

public class ArgumentBuilder
{
    public final ArgumentSource source;
    public final ArgumentSource.Type sourceType;
    public ArrayList<Object> args = new ArrayList<>();
    public ArgumentResult result;

    public ArgumentBuilder(ArgumentSource source, ArgumentSource.Type sourceType)
    {
        this.source = source;
        this.sourceType = sourceType;
    }

    /**
     * Appends each argument in call order, duplicates and nulls included, and returns this so
     * calls can be chained.
     */
    public ArgumentBuilder addArgs(Object... args)
    {
        for (Object arg : args)
        {
            this.args.add(arg);
        }
        return this;
    }

    public void onComplete()
    {
        // Default NoOP
    }

    public ArgumentResult getResult()
    {
        return result;
    }

    public ArgumentSource.Type getType()
    {
        return sourceType;
    }

    public void setResult(ArgumentResult result)
    {
        this.result = result;
    }
}
