/*
 * Finds ResultTable entries by numeric id, name, key or code.
 */
package unnamed;

public interface ResultLookup {

	public ResultTable.Entry getById(int id);
	public ResultTable.Entry getByName(String xmlId);
	public ResultTable.Entry getByKey(String key);
	public ResultTable.Entry getByCode(int code);

}
