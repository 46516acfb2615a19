/*
 * Defines how item data is written to and read from object streams and copied between graphs, each
 * call receiving the graph involved.
 */
package app.table;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public interface DataSerializer {
    void writeData(Graph graph, Object obj, ObjectOutputStream objectoutputstream) throws IOException;

    Object readData(Graph graph, ObjectInputStream objectinputstream) throws IOException;

    Object copyData(Graph source, Object obj, Graph target);
}
