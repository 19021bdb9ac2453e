/*
 * Sparse row of variable id and float coefficient entries, held in three parallel arrays and
 * chained through nextIndex from head, so chain order, not slot order, is the logical order.
 * Inserts in g and j link the new node after the last node with a smaller id, which keeps the
 * chain sorted by id. tail and full track where the next slot comes from, and the arrays double
 * when no slot is left. Each insert increments the variable's r and calls f with system, each
 * removal decrements r, and cache.j maps stored ids back to variable objects.
 */
package unnamed;

import java.util.Arrays;

public class LinkedArrayRow implements rb.a {
    public final rb system;
    /**
     * Number of live nodes; every walk also stops after this many steps.
     */
    public int count = 0;
    public int capacity = 8;
    /**
     * Slot ids; e writes -1 to mark a slot free so a later insert can reuse it.
     */
    public int[] variables = new int[capacity];
    /**
     * Slot of the next node in chain order; -1 ends the chain.
     */
    public int[] nextIndex = new int[capacity];
    public float[] values = new float[capacity];
    /**
     * First slot in chain order; -1 when the row is empty.
     */
    public int head = -1;
    /**
     * Highest slot handed out in sequence; once full is set, it may instead point at a slot freed
     * by e.
     */
    public int tail = -1;
    public boolean full = false;
    public final om cache;

    public LinkedArrayRow(rb system, om cache) {
        this.system = system;
        this.cache = cache;
    }

    /**
     * Returns the coefficient at chain position idx, counting from 0 at head, or 0 when idx is
     * past the end.
     */
    @Override
    public float a(int idx) {
        int j = this.head;
        int nodeIdx = 0;
        while (j != -1 && nodeIdx < this.count) {
            if (nodeIdx == idx) {
                return this.values[j];
            }
            j = this.nextIndex[j];
            nodeIdx++;
        }
        return 0.0f;
    }

    /**
     * Matches on id, so a variable that is absent reads as 0.
     */
    @Override
    public final float b(ih2 variable) {
        int j = this.head;
        int count = 0;
        while (j != -1 && count < this.count) {
            if (this.variables[j] == variable.h) {
                return this.values[j];
            }
            j = this.nextIndex[j];
            count++;
        }
        return 0.0f;
    }

    @Override
    public boolean c(ih2 variable) {
        int j = this.head;
        if (j == -1) {
            return false;
        }
        int count = 0;
        while (j != -1 && count < this.count) {
            if (this.variables[j] == variable.h) {
                return true;
            }
            j = this.nextIndex[j];
            count++;
        }
        return false;
    }

    /**
     * Calls i with system on each mapped variable, then empties the chain. Slot ids are left in
     * place and later overwritten, because an empty row restarts at slot 0 and fills upward.
     */
    @Override
    public final void clear() {
        int j = this.head;
        int count = 0;
        while (j != -1 && count < this.count) {
            // cache.j is indexed by id; a null entry is skipped.
            ih2 variable = ((ih2[]) this.cache.j)[this.variables[j]];
            if (variable != null) {
                variable.i(this.system);
            }
            j = this.nextIndex[j];
            count++;
        }
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.count = 0;
    }

    @Override
    public int d() {
        return this.count;
    }

    /**
     * Unlinks the node for variable and returns its coefficient, or 0 if it is absent.
     * detachFromVariable only decides whether variable.i is called; r and count drop either way.
     */
    @Override
    public final float e(ih2 variable, boolean detachFromVariable) {
        int i = this.head;
        if (i == -1) {
            return 0.0f;
        }
        int count = 0;
        int previous = -1;
        while (i != -1 && count < this.count) {
            if (this.variables[i] == variable.h) {
                if (i == this.head) {
                    this.head = this.nextIndex[i];
                } else {
                    int[] next = this.nextIndex;
                    next[previous] = next[i];
                }
                if (detachFromVariable) {
                    variable.i(this.system);
                }
                variable.r--;
                this.count--;
                // Marks the slot free so the scan in g or j can reuse it.
                this.variables[i] = -1;
                // When full, tail points at the freed slot so the next insert takes it directly.
                if (this.full) {
                    this.tail = i;
                }
                return this.values[i];
            }
            previous = i;
            i = this.nextIndex[i];
            count++;
        }
        return 0.0f;
    }

    /**
     * Resolves the id at chain position index through cache.j; returns null past the end.
     */
    @Override
    public ih2 f(int index) {
        int node = this.head;
        int position = 0;
        while (node != -1 && position < this.count) {
            if (position == index) {
                return ((ih2[]) this.cache.j)[this.variables[node]];
            }
            node = this.nextIndex[node];
            position++;
        }
        return null;
    }

    /**
     * Adds value to the variable's coefficient. Magnitudes under 0.001 are ignored outright. A sum
     * within 0.001 of zero is snapped to 0 and the node is removed: 0.5 plus -0.5005 gives
     * -0.0005, which deletes the entry.
     */
    @Override
    public void g(ih2 variable, float value, boolean detachFromVariable) {
        if (!(value > -0.001f && value < 0.001f)) {
            int i = this.head;
            // An empty row always restarts at slot 0.
            if (i == -1) {
                this.head = 0;
                this.values[0] = value;
                this.variables[0] = variable.h;
                this.nextIndex[0] = -1;
                variable.r++;
                variable.f(this.system);
                this.count++;
                if (!this.full) {
                    this.tail++;
                    if (this.tail >= this.variables.length) {
                        this.full = true;
                        this.tail = this.variables.length - 1;
                    }
                }
                return;
            }
            int count = 0;
            int previous = -1;
            // The walk both finds an existing node and leaves previous at the last node with a
            // smaller id, which is where a new node is linked.
            while (i != -1 && count < this.count) {
                int[] ids = this.variables;
                if (ids[i] == variable.h) {
                    float[] vals = this.values;
                    float sum = vals[i] + value;
                    if (sum > -0.001f && sum < 0.001f) {
                        sum = 0.0f;
                    }
                    vals[i] = sum;
                    if (sum == 0.0f) {
                        if (i == this.head) {
                            this.head = this.nextIndex[i];
                        } else {
                            int[] next = this.nextIndex;
                            next[previous] = next[i];
                        }
                        if (detachFromVariable) {
                            variable.i(this.system);
                        }
                        if (this.full) {
                            this.tail = i;
                        }
                        variable.r--;
                        this.count--;
                        return;
                    }
                    return;
                }
                if (ids[i] < variable.h) {
                    previous = i;
                }
                i = this.nextIndex[i];
                count++;
            }
            // Picks a slot. Normally it is the one after tail; when full, it is the tail slot if e
            // freed it, otherwise a value past the end that forces the scan below.
            int last = this.tail;
            int slot = last + 1;
            if (this.full) {
                if (this.variables[last] != -1) {
                    last = this.variables.length;
                }
                slot = last;
            }
            // Scans for a slot with id -1 only when count shows there is room.
            if (slot >= this.variables.length && this.count < this.variables.length) {
                int free = 0;
                while (true) {
                    int[] ids = this.variables;
                    if (free >= ids.length) {
                        break;
                    } else if (ids[free] == -1) {
                        slot = free;
                        break;
                    } else {
                        free++;
                    }
                }
            }
            // No free slot, so capacity doubles and the first new slot is used. Example: 8 live
            // slots and tail 7 give slot 8; the arrays grow to 16, and tail becomes 7, then 8
            // after the insert.
            if (slot >= this.variables.length) {
                slot = this.variables.length;
                this.capacity *= 2;
                this.full = false;
                this.tail = slot - 1;
                this.values = Arrays.copyOf(this.values, this.capacity);
                this.variables = Arrays.copyOf(this.variables, this.capacity);
                this.nextIndex = Arrays.copyOf(this.nextIndex, this.capacity);
            }
            this.variables[slot] = variable.h;
            this.values[slot] = value;
            // previous is -1 when no smaller id was found, so the node becomes the new head.
            if (previous != -1) {
                int[] next = this.nextIndex;
                next[slot] = next[previous];
                next[previous] = slot;
            } else {
                this.nextIndex[slot] = this.head;
                this.head = slot;
            }
            variable.r++;
            variable.f(this.system);
            this.count++;
            // tail advances only while not full; reaching the array end sets full and pins tail to
            // the last slot.
            if (!this.full) {
                this.tail++;
            }
            if (this.tail >= this.variables.length) {
                this.full = true;
                this.tail = this.variables.length - 1;
            }
        }
    }

    /**
     * Reads this row's coefficient for row.a, removes that entry, then adds that coefficient times
     * each entry of row.d through g. Example: coefficient 2 and an entry v with 3 in row.d add 6
     * to v here. When row.a is absent the coefficient is 0, so every g call adds 0 and does
     * nothing.
     */
    @Override
    public float h(rb row, boolean detachFromVariable) {
        float amount = b(row.a);
        e(row.a, detachFromVariable);
        rb.a rowVariables = row.d;
        int size = rowVariables.d();
        for (int i = 0; i < size; i++) {
            ih2 variable = rowVariables.f(i);
            g(variable, rowVariables.b(variable) * amount, detachFromVariable);
        }
        return amount;
    }

    /**
     * Divides each coefficient in place; a divisor of 0 yields infinite or NaN values under float
     * arithmetic.
     */
    @Override
    public void i(float divisor) {
        int i = this.head;
        int position = 0;
        while (i != -1 && position < this.count) {
            float[] vals = this.values;
            vals[i] = vals[i] / divisor;
            i = this.nextIndex[i];
            position++;
        }
    }

    /**
     * Sets rather than adds. An exact 0 removes the entry through e with detach true, with no
     * 0.001 tolerance. An existing entry is overwritten without touching r or calling f; otherwise
     * a new node is linked as in g.
     */
    @Override
    public final void j(ih2 variable, float value) {
        if (value == 0.0f) {
            e(variable, true);
            return;
        }
        int i = this.head;
        if (i == -1) {
            this.head = 0;
            this.values[0] = value;
            this.variables[0] = variable.h;
            this.nextIndex[0] = -1;
            variable.r++;
            variable.f(this.system);
            this.count++;
            if (!this.full) {
                this.tail++;
                if (this.tail >= this.variables.length) {
                    this.full = true;
                    this.tail = this.variables.length - 1;
                }
            }
            return;
        }
        int count = 0;
        int previous = -1;
        while (i != -1 && count < this.count) {
            int[] ids = this.variables;
            if (ids[i] == variable.h) {
                this.values[i] = value;
                return;
            }
            if (ids[i] < variable.h) {
                previous = i;
            }
            i = this.nextIndex[i];
            count++;
        }
        int last = this.tail;
        int slot = last + 1;
        if (this.full) {
            if (this.variables[last] != -1) {
                last = this.variables.length;
            }
            slot = last;
        }
        if (slot >= this.variables.length && this.count < this.variables.length) {
            int free = 0;
            while (true) {
                int[] ids = this.variables;
                if (free >= ids.length) {
                    break;
                } else if (ids[free] == -1) {
                    slot = free;
                    break;
                } else {
                    free++;
                }
            }
        }
        if (slot >= this.variables.length) {
            slot = this.variables.length;
            this.capacity *= 2;
            this.full = false;
            this.tail = slot - 1;
            this.values = Arrays.copyOf(this.values, this.capacity);
            this.variables = Arrays.copyOf(this.variables, this.capacity);
            this.nextIndex = Arrays.copyOf(this.nextIndex, this.capacity);
        }
        this.variables[slot] = variable.h;
        this.values[slot] = value;
        if (previous != -1) {
            int[] next = this.nextIndex;
            next[slot] = next[previous];
            next[previous] = slot;
        } else {
            this.nextIndex[slot] = this.head;
            this.head = slot;
        }
        variable.r++;
        variable.f(this.system);
        int newCount = ++this.count;
        if (!this.full) {
            this.tail++;
        }
        // A count that reaches the array length also marks the row full, besides the tail check.
        if (newCount >= this.variables.length) {
            this.full = true;
        }
        if (this.tail >= this.variables.length) {
            this.full = true;
            this.tail = this.variables.length - 1;
        }
    }

    /**
     * Negates each coefficient in chain order.
     */
    @Override
    public void k() {
        int i = this.head;
        int position = 0;
        while (i != -1 && position < this.count) {
            float[] vals = this.values;
            vals[i] = vals[i] * -1.0f;
            i = this.nextIndex[i];
            position++;
        }
    }

    /**
     * Appends " -> value : variable" for each node in chain order, so the result starts with " ->
     * " and is empty for an empty row.
     */
    @Override
    public String toString() {
        int i = this.head;
        String str = "";
        int position = 0;
        while (i != -1 && position < this.count) {
            StringBuilder builder = StringBuilders.of(StringConcat.join(str, " -> "));
            builder.append(this.values[i]);
            builder.append(" : ");
            builder = StringBuilders.of(builder.toString());
            builder.append(((ih2[]) this.cache.j)[this.variables[i]]);
            str = builder.toString();
            i = this.nextIndex[i];
            position++;
        }
        return str;
    }
}
