/*
 * Shows InventarioInicialHistorial entries from InventarioInicialController in a paged, searchable
 * table and lets the user open the selected entry in a dialog or attach it to an email as a PDF
 * report. Beans Binding ties the date pickers and search field to the controller's fechaIni,
 * fechaFin and busqueda, the rows to its listaElementos, and the table selection to
 * invInicialHistorial. The mostrar, recargar and email actions each wrap a static body method in a
 * closure and pass it to ActionAspect.around, using join point data built once at class
 * initialization. Opening or emailing first copies the selected entry's InventarioInicial into
 * inventarioInicial.
 */
package jalralio.seinicialc;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.persistence.EntityManagerFactory;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.jdesktop.application.Action;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.swingx.JXDatePicker;

import jalralio.seinicial.IInicial;
import jalralio.selemento.ActionAspect;
import jalralio.selemento.PanelElement;
import jalralio.seusuario.PUsuarios;
import jalralio.seusuario.mail.ArchivoAdjunto;
import jalralio.smodulos.HistorialAuxiliar;
import jalralio.smodulos.InventarioInicialHistorial;
import jalralio.smodulos.comp.JPagePanel;
import jalralio.smodulos.controller.InventarioInicialController;
import jalralio.smodulos.jpa.InventarioInicial;
import jalralio.smodulos.jpa.InventarioInicialArticulo;
import jalralio.smodulos.util.IPanelPaginado;
import jalralio.smodulos.util.Paginado;
import jalralio.sutil.Focus;
import jalralio.sutil.converter.FechaConverter;
import jalralio.sutil.renderer.JalralioCellRenderer;

public class PInicialC extends PanelElement implements IInicial,IPanelPaginado{

    /**
     * One controller instance serves the date and search bindings, the row binding, the pager
     * (given it at construction) and every refresh through actualizarResultados.
     */
    private InventarioInicialController inventarioInicialController = new InventarioInicialController();
    /**
     * Entry selected in the table, kept in step with it through the READ_WRITE selectedElement
     * binding; seleccionar and seleccionarEMail read it.
     */
    private InventarioInicialHistorial invInicialHistorial;

    /**
     * Must equal the property name in the ${invInicialHistorial} binding, because the binding
     * listens for property changes under that name.
     */
    public static final String PROP_INVINICIALHISTORIAL = "invInicialHistorial";

    /**
     * InventarioInicial of the entry being opened or emailed; listaInventarioInicial reads its
     * article list.
     */
    private InventarioInicial inventarioInicial;
    public static final String PROP_INVENTARIOINICIAL = "inventarioInicial";
    
    /**
     * Detail dialog, created on the first seleccionar and reused on later ones.
     */
    DMostrarAjusteInicial dMostrarInvInicial;
    private JXDatePicker dpFechaFin;
    private JXDatePicker dpFechaIni;
    private JLabel jLabel1;
    private JPagePanel jPagePanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JLabel lFechaIni;
    private JLabel lFechaFin;
    private JPanel pBar;
    private JPanel pFotter;
    private JTable tInvInicial;
    private JTextField tfBusqueda;
    private BindingGroup bindingGroup;

    // Join points of the @Action methods handled by ActionAspect
    private static JoinPoint.StaticPart mostrarJoinPoint;
    private static JoinPoint.StaticPart recargarJoinPoint;
    private static JoinPoint.StaticPart emailJoinPoint;

    static {
        // The static parts must exist before any action method calls Factory.makeJP, so they are
        // built once when the class initializes.
        initJoinPoints();
    }

    public PInicialC() {
        initComponents();
        // Both pickers display and parse dates in the single dd/MM/yyyy format.
        String[] s = new String[]{"dd/MM/yyyy"};
        dpFechaFin.setFormats(s);
        dpFechaIni.setFormats(s);

       // Gives the header the same bold Lucida Sans font set on the table in initComponents.
       tInvInicial.getTableHeader().setFont(tInvInicial.getFont());
       // Enter normally runs JTable's selectNextRowCell action and moves the selection down a row;
       // the no-op replacement keeps the selection on the row that tInvInicialKeyPressed opens on
       // Enter.
       tInvInicial.getActionMap().put("selectNextRowCell",
                new AbstractAction() {
                    public void actionPerformed(ActionEvent evt) {
                    }
                });

        // Runs after initComponents, so this replaces every renderer set there on all three
        // columns, including the JalralioCellRenderer on column 0.
        for (int i = 0; i < tInvInicial.getColumnCount(); i++) {
            tInvInicial.getColumnModel().getColumn(i).setCellRenderer(null);
            tInvInicial.getColumnModel().getColumn(i).setCellRenderer(new PInicialCRenderer());
        }
    }

    /**
     * Action entry point: the selection check and dialog opening live in mostrarBody, which runs
     * only when ActionAspect.around proceeds the closure.
     */
    @Action
    public void mostrar() {
        // The panel is passed as both the executing object and the target of the join point.
        JoinPoint point = Factory.makeJP(mostrarJoinPoint, this, this);
        ActionAspect aspect = ActionAspect.aspectOf();
        // Order matters: each closure's run casts state[0] to PInicialC and state[1] to JoinPoint.
        Object[] state = new Object[]{this, point};
        // 69648: AspectJ closure flags
        aspect.around(new MostrarClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Same aspect routing as mostrar; the refresh itself is in recargarBody.
     */
    @Action
    public void recargar() {
        JoinPoint point = Factory.makeJP(recargarJoinPoint, this, this);
        ActionAspect aspect = ActionAspect.aspectOf();
        Object[] state = new Object[]{this, point};
        aspect.around(new RecargarClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Same aspect routing; emailBody checks for a selected row before building the report
     * attachment.
     */
    @Action
    public void email() {
        JoinPoint point = Factory.makeJP(emailJoinPoint, this, this);
        ActionAspect aspect = ActionAspect.aspectOf();
        Object[] state = new Object[]{this, point};
        aspect.around(new EmailClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns focus to the search field and refreshes the rows by way of the recargar action, and
     * therefore through ActionAspect.
     */
    public void recuperarFocus(){
        tfBusqueda.requestFocus();
        recargar();
    }

    /**
     * The footer pager was built with this same controller, so paging and this accessor act on one
     * object.
     */
    public Paginado getPaginado() {
        return inventarioInicialController;
    }



    /**
     * Order matters here: the table binding is bound before the columns are sized, and the
     * remaining bindings are bound together at the end by bindingGroup.bind().
     */
    private void initComponents() {

        bindingGroup = new BindingGroup();

        pBar = new JPanel();
        dpFechaFin = new JXDatePicker();
        lFechaFin = new JLabel();
        lFechaIni = new JLabel();
        dpFechaIni = new JXDatePicker();
        jScrollPane1 = new JScrollPane();
        tInvInicial = new JTable();
        pFotter = new JPanel();
        // The field initializer has already created the controller, so the pager receives a
        // non-null controller together with the table and its scroll pane.
        jPagePanel1 = new JPagePanel(inventarioInicialController, new JComponent[] {this.tInvInicial, jScrollPane1});
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        tfBusqueda = new JTextField();

        setOpaque(false);
        // Each time the panel itself gains focus the controller refreshes its results through
        // actualizarResultados.
        addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusGained(FocusEvent evt) {
                formFocusGained(evt);
            }
        });

        pBar.setBackground(new Color(235, 235, 235));
        pBar.setBorder(BorderFactory.createMatteBorder(0,0, 0, 0, new Color(205, 205, 205)));
        pBar.setOpaque(false);
        pBar.setPreferredSize(new Dimension(810, 33));

        dpFechaFin.setFont(new Font("Lucida Sans", Font.BOLD, 12));

        // READ_WRITE: picking a date writes the controller's fechaFin, and a fechaFin change
        // announced by the controller updates the picker.
        org.jdesktop.beansbinding.Binding binding =org.jdesktop.beansbinding
        .Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.
        create("${inventarioInicialController.fechaFin}"), dpFechaFin, org.jdesktop.beansbinding.BeanProperty.create("date"));
        bindingGroup.addBinding(binding);

        dpFechaFin.addActionListener(new java.awt
        .event.ActionListener() {

            public void actionPerformed(ActionEvent evt){
                dpFechaFinActionPerformed(evt);
            }
        });

        lFechaFin.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        // getResource returns null if the icon is missing from the classpath and ImageIcon then
        // throws, so this path must match the packaged file.
        lFechaFin.setIcon(new ImageIcon(getClass().
        getResource("/jalralio/seinicialc/resources/fecha16.png")));
        lFechaFin.setText("Fecha Final:");

        lFechaIni.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        lFechaIni.setIcon(new ImageIcon(getClass().
        getResource("/jalralio/seinicialc/resources/fecha16.png")));
        lFechaIni.setText("Fecha Inicial:");

        dpFechaIni.setFont(new Font("Lucida Sans", Font.BOLD, 12));

        binding =org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding
        .AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${inventarioInicialController.fechaIni}"),
         dpFechaIni, org.jdesktop.beansbinding.BeanProperty
         .create("date"));
        bindingGroup.addBinding(binding);

        // One row: Fecha Inicial label, its picker, Fecha Final label fixed at 92 px, its picker,
        // then a gap that grows from 0 to any width (preferred 255) so the controls stay at the
        // left edge.
        GroupLayout pBarLayout = new GroupLayout(pBar);
        pBar.setLayout(pBarLayout);
        pBarLayout.
                setHorizontalGroup(pBarLayout.
                        createParallelGroup(GroupLayout.Alignment.
                                LEADING).
                                addGroup(pBarLayout.
                                        createSequentialGroup().
                                        addComponent(lFechaIni).
                                        addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                                        addComponent(dpFechaIni,
                                         GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                                        addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).
                                        addComponent(lFechaFin,
                                         GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE).
                                        addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                                        addComponent(dpFechaFin,
                                         GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                                        addGap(0, 255,
                                         Short.MAX_VALUE)));
        // The flexible container gap on top pushes the centered row to the bottom of the bar, with
        // a standard gap below it.
        pBarLayout.
                setVerticalGroup(pBarLayout.
                        createParallelGroup(GroupLayout.Alignment.
                                LEADING).
                                addGroup(GroupLayout.Alignment.TRAILING,
                                 pBarLayout.
                                        createSequentialGroup().
                                        addContainerGap(GroupLayout.DEFAULT_SIZE,
                                         Short.MAX_VALUE).
                                        addGroup(pBarLayout.
                                                createParallelGroup(GroupLayout.Alignment.
                                                        CENTER).
                                                addComponent(lFechaIni).
                                                addComponent(dpFechaIni,
                                                 GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                                                addComponent(lFechaFin).
                                                addComponent(dpFechaFin,
                                                 GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).
                                        addContainerGap()));
        tInvInicial.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        tInvInicial.setName("tInvInicial");
        // Single selection keeps selectedElement, and so invInicialHistorial, at one entry or
        // none.
        tInvInicial.
                setSelectionMode(ListSelectionModel.
                        SINGLE_SELECTION
                );
        tInvInicial.getTableHeader().setReorderingAllowed(false);

        // Each element of the controller's listaElementos becomes one row; the column paths below
        // read properties of that element.
        org.jdesktop.
                beansbinding.ELProperty eLProperty = org.
                        jdesktop.beansbinding.ELProperty.create("${inventarioInicialController.listaElementos}");
 
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop
        .swingbinding.SwingBindings.createJTableBinding(org
        .jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this,
         eLProperty, tInvInicial);

        // Column 0 shows the entry's inventarioInicial.fecha as a Date; all three columns are
        // non-editable, so no cell edit writes back through the READ_WRITE binding.
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop
        .beansbinding.ELProperty.create("${inventarioInicial.fecha}"));

        columnBinding.setColumnName("Fecha");
        columnBinding.setColumnClass(Date.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${inventarioInicial.comentario}"));
        columnBinding.setColumnName("Comentario");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${historial.usuario.usuario}"));
        columnBinding.setColumnName("Usuario");
        columnBinding.setColumnClass(String.class);
        columnBinding.setEditable(false);

        bindingGroup.addBinding(jTableBinding);
        // Bound at once rather than left to bindingGroup.bind(), because the column sizing below
        // needs the columns this creates.
        jTableBinding.bind();

        // Selecting a row writes that row's element through setInvInicialHistorial; setting the
        // property from code moves the table selection the other way.
        binding =org.jdesktop
        .beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${invInicialHistorial}"), tInvInicial,
        org.jdesktop.beansbinding.BeanProperty.create(
                "selectedElement"));

        bindingGroup.addBinding(binding);

        tInvInicial.addMouseListener(new java.awt
        .event.MouseAdapter() {

            public void mouseClicked(MouseEvent evt){
                tInvInicialMouseClicked(evt);
            }
        });

        tInvInicial.addKeyListener(new java.awt
        .event.KeyAdapter() {

            public void keyPressed(KeyEvent evt){
                tInvInicialKeyPressed(evt);
            }
        });

        jScrollPane1.setViewportView(tInvInicial);
        // Column 0 is pinned at 180 px, column 1 starts at 400 px and may grow, column 2 ranges
        // from 120 to 180 px; the count check skips sizing when the binding produced no columns.
        if (tInvInicial.getColumnModel().getColumnCount() > 0) {
            tInvInicial.getColumnModel().getColumn(0).setMinWidth(180);
            tInvInicial.getColumnModel().getColumn(0).setPreferredWidth(180);
            tInvInicial.getColumnModel().getColumn(0).setMaxWidth(180);

            tInvInicial.getColumnModel().getColumn(0).
                    setCellRenderer(new JalralioCellRenderer(DateFormat.SHORT));

            tInvInicial.getColumnModel().getColumn(1).setMinWidth(400);
            tInvInicial.getColumnModel().getColumn(1).setPreferredWidth(400);

            tInvInicial.getColumnModel().getColumn(2).setMinWidth(120);
            tInvInicial.getColumnModel().getColumn(2).setPreferredWidth(120);
            tInvInicial.getColumnModel().getColumn(2).setMaxWidth(180);
        }

        pFotter.setBackground(new Color(235, 235, 235));
        pFotter.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new Color(205, 205, 205)));
        pFotter.setOpaque(false);
        // Centers the pager with 5 px horizontal and no vertical spacing.
        pFotter.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
        pFotter.add(jPagePanel1);

        jPanel2.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new Color(203, 203, 203)));
        jPanel2.setOpaque(false);

        jLabel1.setFont(new Font("Lucida Sans", Font.BOLD, 12));
        jLabel1.setIcon(new ImageIcon(getClass().
                getResource("/jalralio/seinicialc/resources/search16.png")));
        jLabel1.setText(" Buscar:");

        tfBusqueda.setFont(new Font("Lucida Sans", Font.BOLD, 12));

        // text_ON_ACTION_OR_FOCUS_LOST writes busqueda only when Enter is pressed or the field
        // loses focus, not on each keystroke.
        binding =org.jdesktop
                .beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop
                .beansbinding.ELProperty.create("${inventarioInicialController.busqueda}"),
                 tfBusqueda, org.jdesktop
                .beansbinding.BeanProperty.create(
                "text_ON_ACTION_OR_FOCUS_LOST"));

        bindingGroup.addBinding(binding);

        // Enter refreshes the results for the new search text and moves focus into the table.
        tfBusqueda.addActionListener(new java.awt
                .event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                tfBusquedaActionPerformed(evt);
            }
        });

        tfBusqueda.addFocusListener(new java.awt
                .event.FocusAdapter() {

            public void focusGained(FocusEvent evt) {
                tfBusquedaFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) {
                tfBusquedaFocusLost(evt);
            }
        });

        // Search row: a 32 px indent, the label fixed at 68 px, then the text field taking the
        // remaining width.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.
                setHorizontalGroup(jPanel2Layout.
                        createParallelGroup(GroupLayout.Alignment.
                                LEADING).
                                addGroup(jPanel2Layout.
                                        createSequentialGroup().
                                        addGap(32, 32, 32).
                                        addComponent(jLabel1,
                                         GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE).
                                        addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                                        addComponent(tfBusqueda)));
        jPanel2Layout.
                setVerticalGroup(jPanel2Layout.
                        createParallelGroup(GroupLayout.Alignment.
                                LEADING).
                                addGroup(GroupLayout.Alignment.TRAILING,
                                 jPanel2Layout.
                                        createSequentialGroup().
                                        addContainerGap(GroupLayout.DEFAULT_SIZE,
                                         Short.MAX_VALUE).
                                        addGroup(jPanel2Layout.
                                                createParallelGroup(GroupLayout.Alignment.
                                                        BASELINE).
                                                addComponent(jLabel1).
                                                addComponent(tfBusqueda,
                                                 GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).
                                        addContainerGap()));
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // All four sections stretch to the panel width between the container gaps.
        layout.
                setHorizontalGroup(layout.
                        createParallelGroup(GroupLayout.Alignment.
                                LEADING).
                                addGroup(layout.
                                        createSequentialGroup().
                                        addContainerGap().
                                        addGroup(layout.
                                                createParallelGroup(GroupLayout.Alignment.
                                                        TRAILING).
                                                addComponent(pBar,
                                                 GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
                                                addComponent(pFotter,
                                                 GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
                                                addComponent(jPanel2,
                                                 GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
                                                addComponent(jScrollPane1,
                                                 GroupLayout.Alignment.LEADING)).
                                        addContainerGap()));
        // Top to bottom: 3 px, date bar, search row, table (preferred 412 px and the only part
        // that grows), footer pager, 3 px.
        layout.
                setVerticalGroup(layout.
                        createParallelGroup(GroupLayout.Alignment.
                                LEADING).
                                addGroup(layout.
                                        createSequentialGroup().
                                        addGap(3, 3, 3).
                                        addComponent(pBar,
                                         GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                                        addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                                        addComponent(jPanel2,
                                         GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                                        addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
                                        addComponent(jScrollPane1,
                                         GroupLayout.DEFAULT_SIZE, 412,
                                         Short.MAX_VALUE).
                                        addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).
                                        addComponent(pFotter,
                                         GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
                                        addGap(3, 3, 3)));
        // Binds the date, selection and search bindings; from here on values flow between the
        // controller and the components.
        bindingGroup.bind();
    }

    private void tInvInicialMouseClicked(MouseEvent evt) {
        // A double-click opens the selected entry; single clicks only change the selection.
        if (evt.getClickCount() == 2 && tInvInicial.getSelectedRow() != -1) {
            seleccionar();
        }
    }

    /**
     * Enter opens the selected entry; Backspace clears the selection and sends focus back to the
     * search field so the text can be edited.
     */
    private void tInvInicialKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && tInvInicial.getSelectedRow() != -1) {
            seleccionar();
        } else if (evt.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
            tInvInicial.clearSelection();
            tfBusqueda.requestFocus();
        }
    }

    /**
     * Runs on each focus gain of the panel, so every return to it refreshes the rows.
     */
    private void formFocusGained(FocusEvent evt) {
        inventarioInicialController.actualizarResultados();
    }

    /**
     * Example: a search yielding three rows focuses the table and selects row 0, so a second Enter
     * opens that first entry; with no rows, focus stays in the field for another search.
     */
    private void tfBusquedaActionPerformed(ActionEvent evt) {
        inventarioInicialController.actualizarResultados();
        if (tInvInicial.getRowCount() > 0) {
            tInvInicial.requestFocusInWindow();
            // Selecting row 0 also sets invInicialHistorial through the selection binding.
            tInvInicial.getSelectionModel().setSelectionInterval(0, 0);
        } else {
            tfBusqueda.requestFocus();
        }
    }

    private void tfBusquedaFocusGained(FocusEvent evt) {
        Focus.gainFocus(evt);
    }

    private void tfBusquedaFocusLost(FocusEvent evt) {
        Focus.looseFocus(evt);
    }

    private void dpFechaFinActionPerformed(ActionEvent evt) {
    }
    
    public InventarioInicialHistorial getInvInicialHistorial() {
        return invInicialHistorial;
    }

    /**
     * The property change lets the selection binding follow the new value; firePropertyChange
     * notifies only when the old and new values differ.
     */
    public void setInvInicialHistorial(InventarioInicialHistorial invInicialHistorial) {
        InventarioInicialHistorial oldInvInicialHistorial = this.invInicialHistorial;
        this.invInicialHistorial = invInicialHistorial;
        firePropertyChange(PROP_INVINICIALHISTORIAL, oldInvInicialHistorial, invInicialHistorial);
    }

    public InventarioInicialController getInventarioInicialController() {
        return inventarioInicialController;
    }

    @Override
    public InventarioInicial getInventarioInicial(){
        return inventarioInicial;
    }
    
    /**
     * Same rule: setting an equal non-null value twice fires no event.
     */
    public void setInventarioInicial(InventarioInicial inventarioInicial) {
        InventarioInicial oldInventarioInicial = this.inventarioInicial;
        this.inventarioInicial = inventarioInicial;
        firePropertyChange(PROP_INVENTARIOINICIAL, oldInventarioInicial, inventarioInicial);
    }

    /**
     * Requires inventarioInicial to be set; seleccionarEMail sets it before passing this list to
     * the report.
     */
    public List<InventarioInicialArticulo> listaInventarioInicial(){
        return getInventarioInicial().getInventarioInicialArticuloList();
    }

    /**
     * Precondition: invInicialHistorial is non-null, which mostrarBody and the mouse and key
     * handlers back by checking for a selected row first.
     */
    public void seleccionar() {
        // Clearing first forces a property change even when the same InventarioInicial is opened
        // twice, since firePropertyChange skips equal old and new values.
        setInventarioInicial(null);
        setInventarioInicial(invInicialHistorial.getInventarioInicial());
        
        // Built once with the main frame, the inherited EntityManagerFactory and this panel, then
        // reopened with abrir on later selections.
        if(dMostrarInvInicial == null){
        dMostrarInvInicial = new DMostrarAjusteInicial(getMainFrame(), true, getEntityManagerFactory(),this);
        }

        dMostrarInvInicial.abrir();
    }

   /**
    * Builds a PDF report attachment for the selected entry and either opens the shared email
    * window with it or adds it to the message already open; the same non-null invInicialHistorial
    * precondition as seleccionar applies.
    */
   public void seleccionarEMail() {
        setInventarioInicial(null);
        setInventarioInicial(invInicialHistorial.getInventarioInicial());
        // param holds, in order, the historial date in short date format, the user name and the
        // inventory comment; the report receives them as one list under LISTA.
        FechaConverter fechaConverter = new FechaConverter(DateFormat.SHORT);

        String[] param= new String[]{
        fechaConverter.convertForward(invInicialHistorial.getHistorial().getFecha()),
        invInicialHistorial.getHistorial().getUsuario().getUsuario(),
        getInventarioInicial().getComentario()
            };

        // A new stream is opened on each call, so each attachment gets its own; it is null if the
        // compiled report is not on the classpath.
        InputStream isRep =
            getClass().getResourceAsStream("/jalralio/seinicialc/rep/inventarioInicial.jasper");
        // The report's rows are the InventarioInicialArticulo entries of the chosen inventory.
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(listaInventarioInicial());
           HashMap hm = new HashMap();
           hm.put("LISTA",  Arrays.asList(param));

           // A hidden window opens with HistorialAuxiliar.getUsuario(), this one attachment and a
           // fixed subject and body; a visible one gets the attachment appended, so emailing
           // several entries in a row collects them in one message.
           if (!PUsuarios.fEMail.isVisible()) {
             List<ArchivoAdjunto> lAdj = new ArrayList<ArchivoAdjunto>();
             lAdj.add(new ArchivoAdjunto("RepInventarioInicial.pdf",isRep,hm, ds));
             PUsuarios.fEMail.abrir(HistorialAuxiliar.getUsuario(), null, lAdj,
                 "Reporte de Inventario Inicial",
            "Por medio del presente le hacemos llegar nuestro reporte");
            }else{
             ArchivoAdjunto aa = new ArchivoAdjunto("RepInventarioInicial.pdf",isRep,hm, ds);
             PUsuarios.fEMail.agregarArchivoAdjunto(aa);
           }
       }

    /**
     * Selecting the panel starts no work here; rows refresh on focus gain, on Enter in the search
     * field or through recargar.
     */
    public void onSelected(){

    }

    /**
     * Passes the factory to the controller that backs the table and pager; the dialog opened by
     * seleccionar uses getEntityManagerFactory() instead.
     */
    public void initEntityManagerFactory(EntityManagerFactory emf) {
        inventarioInicialController.setEntityManagerFactory(emf);        
    }

    /**
     * Reached through MostrarClosure.run; it is static and takes the panel as an argument because
     * the closure carries the panel in its state array.
     */
    static final void mostrarBody(PInicialC panel, JoinPoint point) {
        // Without a selected row it shows an information message and opens nothing.
        if (panel.tInvInicial.getSelectedRow() != -1) {
            panel.seleccionar();
        } else {
            JOptionPane.showMessageDialog(panel, "Debes seleccionar una ajuste de la lista", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Reached through RecargarClosure.run; the table shows the new results through its binding to
     * listaElementos.
     */
    static final void recargarBody(PInicialC panel, JoinPoint point) {
        panel.inventarioInicialController.actualizarResultados();
    }

    /**
     * Reached through EmailClosure.run, with the same selection guard and message as mostrarBody.
     */
    static final void emailBody(PInicialC panel, JoinPoint point) {
        if (panel.tInvInicial.getSelectedRow() != -1) {
            panel.seleccionarEMail();
        } else {
            JOptionPane.showMessageDialog(panel, "Debes seleccionar una ajuste de la lista", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Builds one method-execution static part per action method, carrying its name, declaring type
     * and void return type; makeJP pairs these with the panel on each call.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("PInicialC.java", PInicialC.class);
        mostrarJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "mostrar", "jalralio.seinicialc.PInicialC", "", "", "", "void"), 79);
        recargarJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "recargar", "jalralio.seinicialc.PInicialC", "", "", "", "void"), 88);
        emailJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "email", "jalralio.seinicialc.PInicialC", "", "", "", "void"), 93);
    }
    
}
