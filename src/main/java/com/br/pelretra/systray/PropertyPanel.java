package com.br.pelretra.systray;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * Um painel que usa o layout GridBagLayout para colocar os componentes nele. Os
 * componentes podem são adicionados na forma de pares, colocando o label dentro
 * de um componente no lado direito tendo um rótulo no lado esquerdo. Os labels
 * tem um tamanho fixo, enquanto que o componente é redimensionavel.
 * 
 * 
 */
public class PropertyPanel extends JPanel {
    
    /**
     * One constraints object is reused for every add. GridBagLayout stores a copy at each add, so
     * changing it afterwards does not move components that are already placed.
     */
    private final GridBagLayout layout = new GridBagLayout();

    private final GridBagConstraints cons = new GridBagConstraints();

    /**
     * Same values as GridBagConstraints.REMAINDER and RELATIVE. Passed as a width, 0 ends the row
     * and -1 makes the component the next-to-last in its row.
     */
    public static final int REMAINDER = 0;

    public static final int RELATIVE = -1;

    /**
     * This class's own resize codes, read only by add(comp, largura, altura, redimensionavel).
     * They are not GridBagConstraints fill values, and fill stays BOTH for every component.
     */
    public static final int NONE = 0;

    public static final int HEIGHT = 1;

    public static final int WIDTH = 2;

    public static final int BOTH = 3;

    // Se o componente for do mesmo tamanho da linha
    private static final int RESIZABLE = 1;

    private static final int NOTRESIZABLE = 0;

    // Quantos pixels no painel para deixar de espaço horizontal
    private int horizontalSpace = 6;

    // Quantos pixels no painel para deixar de espaço vertical
    private int verticalSpace = 6;

    private boolean isSecondColumn = false;

    private boolean isSecondLine = false;

    private int linesPreviewed = 0;

    private int linesBuilded = 0;

    // maior altura entre os componentes ja adicionados
    private int tempHeight = 0;

    /**
     * When true, every component gets the same half-gap on all sides instead of the first-row and
     * first-column rule in newInsets.
     */
    private boolean margin = false;

    /**
     * Cria um painel sem borda geral.
     * 
     */
    public PropertyPanel() {
        super();
        setLayout(layout);
        this.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        cons.fill=GridBagConstraints.BOTH;
        cons.anchor=GridBagConstraints.NORTHWEST;
    }

    /**
     * Cria um panel com ou sem margens a todos os componentes. A margem é
     * definida atravéz do espaçamento vertical e o espaçamento horizontal.
     * 
     * @param margemTotal
     *            Se é criado com margem ou não, ou seja, se as bordas dos
     *            compsonentes tem o mesmo espaçamento.
     */
    public PropertyPanel(boolean margemTotal) {
        super();
        setLayout(layout);
        this.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        cons.fill=GridBagConstraints.BOTH;
        cons.anchor=GridBagConstraints.NORTHWEST;
        margin = margemTotal;
    }

    /**
     * Cria um painel usandod uma label para o primeiro componente e o segundo
     * para o elemento a ser editado.
     * 
     * @param label
     *            O componente a ser mostrado no lado esquerdo.
     * 
     * @param editor
     *            O componente editor.
     */
    public PropertyPanel(Component label, Component editor) {
        super();
        setLayout(layout);
        this.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        cons.fill=GridBagConstraints.BOTH;
        cons.anchor=GridBagConstraints.NORTHWEST;
        // The label takes one column and stretches in width. The editor ends the row.
        add(label);
        add(editor, REMAINDER, 1);
    }

    /**
     * Insets are computed from the state left by earlier components, so they must be read before
     * the counters below change.
     */
    private void addComp(Component comp, int altura, int largura,
            int redimensionaLargura, int redimensionaAltura) {

        cons.weightx = redimensionaLargura;
        cons.weighty = redimensionaAltura;

        cons.gridheight = altura;
        cons.gridwidth = largura;
        cons.insets = newInsets();
       
        super.add(comp, cons);
        // tempHeight keeps the tallest gridheight added so far in the current row.
        tempHeight = Math.max(altura, tempHeight);
        // A width of 0 (REMAINDER) ends a row. After any row, later components get a top gap. For
        // example, if a component with height 2 was added and then a row ended, built is 1 and
        // previewed is 2, so the first component of the next row still gets a left gap, since a
        // taller cell occupies the column beside it.
        if (largura == REMAINDER) {
            linesBuilded++;
            linesPreviewed = Math.max(linesPreviewed, linesBuilded - 1 + tempHeight);
            tempHeight = 0;
            isSecondLine = true;
            isSecondColumn = (linesBuilded != linesPreviewed);
        } else {
            isSecondColumn = true;
        }
    }
    private void addComp(String comp, int altura, int largura,
            int redimensionaLargura, int redimensionaAltura){
        this.addComp(new JLabel(comp),altura,largura,redimensionaLargura,redimensionaAltura);
    }

    /**
     * Adiciona um componente a uma linha isolada. A menos que seja especificado
     * a largura, o componente vai usar toda e será redimensionavel.
     * 
     * 
     * param comp
     *            O componente a ser adicionado.
     */
    public Component add(Component comp) {
        addComp(comp, 1, 1, RESIZABLE, NOTRESIZABLE);
        return comp;
    }
    
    /**
     * Adiciona uma frase em uma linha isolada .
     * 
     * param comp
     *            O componente a ser adicionado.
     */
    public Component add(String comp) {
        return add(new JLabel(comp));
    }

    /**
     * Adiciona um componente a uma linha isolada.
     * 
     * @param comp
     *            O componente a ser adicionado.
     * @param redimensionavel
     *            Como o componente deve se comportar.
     */
    public Component add(Component comp, int redimensionavel) {
        return add(comp, 1, 1, redimensionavel);
    }
    /**
     * Adiciona uma frase a uma linha isolada.
     * 
     * @param comp
     *            O componente a ser adicionado.
     * @param redimensionavel
     *            Como o componente deve se comportar.
     */
    public Component add(String comp, int redimensionavel){
        return add(new JLabel(comp),redimensionavel);
    }

    /**
     * Adiciona um componente com tamanho especificado a uma linha isolada.
     * 
     * @param comp
     *            O componente a ser adicionado.
     * @param largura
     *            A largura especificada.
     * @param altura
     *            A altura especificada.
     */
    public Component add(Component comp, int largura, int altura) {
        addComp(comp, altura, largura, RESIZABLE, NOTRESIZABLE);
        return comp;
    }
    
    /**
     * Adiciona uma frase com tamanho especificado a uma linha isolada.
     * 
     * @param comp
     *            O componente a ser adicionado.
     * @param largura
     *            A largura especificada.
     * @param altura
     *            A altura especificada.
     */
    public void add(String comp, int largura, int altura) {
        addComp(comp, altura, largura, RESIZABLE, NOTRESIZABLE);
    }

    /**
     * Adiciona uma frase com tamanho especificado a uma linha isolada e com o
     * comportamento pre-definido.
     * 
     * @param comp
     *            O componente a ser adicionado.
     * @param largura
     *            A largura especificada.
     * @param altura
     *            A altura especificada.
     * @param redimensionavel
     *            O tipo de redimensionamento.
     */
    public Component add(String comp, int largura, int altura, int redimensionavel) {
        return add(new JLabel(comp),largura,altura,redimensionavel);
    }
    
    /**
     * Adiciona um component com tamanho especificado a uma linha isolada e com
     * o comportamento pre-definido.
     * 
     * @param comp
     *            O componente a ser adicionado.
     * @param largura
     *            A largura especificada.
     * @param altura
     *            A altura especificada.
     * @param redimensionavel
     *            O tipo de redimensionamento.
     */
    public Component add(Component comp, int largura, int altura, int redimensionavel) {
        // Any value other than NONE, WIDTH, HEIGHT or BOTH adds nothing, but comp is still
        // returned.
        if (redimensionavel == NONE) {
            addComp(comp, altura, largura, NOTRESIZABLE, NOTRESIZABLE);
        } else if (redimensionavel == WIDTH) {
            addComp(comp, altura, largura, RESIZABLE, NOTRESIZABLE);
        } else if (redimensionavel == HEIGHT) {
            addComp(comp, altura, largura, NOTRESIZABLE, RESIZABLE);
        } else if (redimensionavel == BOTH) {
            addComp(comp, altura, largura, RESIZABLE, RESIZABLE);
        }      
        return comp;
    }

    
    
    /**
     * Configura quantos pixels de espaço horizontal irão separar os
     * componentes.
     * 
     * @param value
     *            O número de pixels.
     */
    public void configureHorizontalSpace(int value) {
        this.horizontalSpace = value;
    }

    /**
     * Configura quantos pixels de espaço vertical irão separar os componentes.
     * 
     * @param value
     *            O número de pixels.
     */
    public void configureVerticalSpace(int value) {
        this.verticalSpace = value;
    }

    private Insets newInsets() {
        // horizontalSpace sets the top and bottom insets and verticalSpace sets the left and right
        // ones. With margin, each side gets half, so 6 gives 3 on each side and 6 between
        // neighbours.
        if(margin){
            return new Insets(horizontalSpace / 2, verticalSpace / 2, horizontalSpace / 2,
                    verticalSpace / 2);
        }
        // Without margin, the first row gets no top gap and the first column gets no left gap, so
        // no border is added on the outer edges.
        int top = 0;
        int left = 0;
        if (isSecondLine) {
            top = horizontalSpace;
        }
        if (isSecondColumn) {
            left = verticalSpace;
        }
        return new Insets(top, left, 0, 0);
    }

    /**
     * Adiciona um componente em uma nova linha.
     * 
     * @param comp
     *            O componente a ser adicionado.
     */
    public void addNewLine(Component comp) {
        // A width of 0 ends the row, and the component stretches in width.
        add(comp, REMAINDER, 1);
    }
    
    /**
     * Adiciona uma String em uma nova linha.
     * 
     * @param comp
     *            O componente a ser adicionado.
     */
    public void addNewLine(String comp) {
        // NONE keeps the label from stretching.
        this.addNewLine(new JLabel(comp),NONE);
    }

    /**
     * Adiciona um componente em uma nova linha com o tipo de
     * redimensionamento informado.
     * 
     * @param comp
     *            O componente a ser adicionado.
     * @param redimensionavel
     *            O tipo de redimensionamento.
     */
    public void addNewLine(Component comp, int redimensionavel) {
        add(comp, REMAINDER, 1, redimensionavel);
    }

    /**
     * Adiciona um texto e um componente em uma nova linha com duas colunas.
     * 
     * @param texto
     *            O texto a ser adicionado.
     * @param comp
     *            O componente a ser adicinado.
     */
    public void addNewLine(String texto, Component comp) {
        // The constructors set LEFT_TO_RIGHT, so the else branch runs only after the orientation
        // is changed. The text takes one fixed column, because NONE here is a resize code, not
        // a width. The component takes the rest of the row.
        if (this.getComponentOrientation().equals(ComponentOrientation.LEFT_TO_RIGHT)) {
            add(texto, NONE);
            add(comp, REMAINDER, 1);
        } else {
            add(comp, RELATIVE, 1);
            add(texto, REMAINDER, 1, NONE);
        }

    }
    
    /**
     * Adiciona dois componentes em uma nova linha com duas colunas.
     * 
     * @param comp1
     *            O componente a ser adicionado.
     * @param comp2
     *            O componente a ser adicinado.
     */
    public void addNewLine(Component comp1, Component comp2) {
        if (this.getComponentOrientation().equals(ComponentOrientation.LEFT_TO_RIGHT)) {
            add(comp1, NONE);
            add(comp2, REMAINDER, 1);
        } else {
            add(comp2, RELATIVE, 1);
            add(comp1, REMAINDER, 1, NONE);
        }
    }
    
    
    /**
     * Adiciona dois pares de texto e componente em uma mesma linha.
     * 
     * @param texto
     *            O texto a ser adicionado lateralmente ao primeiro componente.
     * @param comp
     *            O componente a ser editado.
     * @param texto2
     *            O texto a ser adicionado lateralmente ao segundo componente.
     * @param comp2
     *            O componente a ser editado.
     */
    public void addNewLine(String texto, Component comp, String texto2, Component comp2) {
        // The first component spans one column so that the second pair fits on the same row, and
        // only comp2 ends the row.
        if (this.getComponentOrientation().equals(ComponentOrientation.LEFT_TO_RIGHT)) {
            add(texto, NONE);
            add(comp, 1, 1, WIDTH);
            add(texto2, NONE);
            add(comp2, REMAINDER, 1, WIDTH);
        } else {
            add(comp2, WIDTH);
            add(texto2, NONE);
            add(comp, RELATIVE, 1, WIDTH);
            add(texto, REMAINDER, 1, NONE);
        }
    }

    /**
     * Adiciona um String e um componente em uma nova linha. O texto está a
     * esquerda do componente.
     * 
     * @param texto
     *            O String a ser adicionado.
     * @param comp
     *            O componente a ser adicionado.
     * @param redimensionavel
     *            O tipo de redimensionamento.
     */
    public Component addNewLine(String texto, Component comp, int redimensionavel) {
        if (this.getComponentOrientation().equals(ComponentOrientation.LEFT_TO_RIGHT)) {
            add(texto, NONE);
            return add(comp, REMAINDER, 1, redimensionavel);
        } else {
            Component retorno = add(comp, RELATIVE, 1, redimensionavel);
            add(texto, REMAINDER, 1, NONE);
            return retorno;
        }
    }

    /**
     * Adiciona um component especificado e redimensionavel pelo termo passado
     * com uma String para identificá-la posicionada a direita.
     * 
     * @param comp
     *            O componente a ser adicionado.
     * @param str
     *            O texto a ser adicionado.
     * @param redimensionavel
     *            O tipo de redimensionamento.
     */
    public Component addNewLine(Component comp, String str,int redimensionavel) {
        // The component is next-to-last and the text ends the row on its right side.
        Component c = add(comp, RELATIVE, 1, redimensionavel);
        add(str, REMAINDER, 1, NONE);
        return c;

    }
    /**
     * Adiciona um component especificado com uma String para identificá-la
     * posicionada a direita.
     * 
     * @param comp
     *            O componente a ser adicionado.
     * @param str
     *            O texto a ser adicionado.
     */
    public Component addNewLine(Component comp, String str) {
        Component c = add(comp, RELATIVE, 1);
        add(str, REMAINDER, 1, NONE);
        return c;

    }

    /**
     * Adciona um JSplitPane a linha especificando seus componentes.
     * 
     * @param comp
     *            O componente superior.
     * @param comp2
     *            O inferior.
     * @param redimensionavel
     */
    public void addNewLineSplit(Component comp, Component comp2, int redimensionavel) {
        // redimensionavel is passed through unchanged. The split pane stretches in height only
        // when it is HEIGHT or BOTH.
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, comp, comp2);
        addNewLine(split, redimensionavel);
    }
}
